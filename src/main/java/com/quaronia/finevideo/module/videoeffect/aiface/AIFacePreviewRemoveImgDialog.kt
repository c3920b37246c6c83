package com.quaronia.finevideo.module.videoeffect.aiface

import android.content.Context
import android.view.View
import android.view.animation.Animation
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogAiFacePreviewRemoveImgBinding
import razerdp.basepopup.BasePopupWindow
import unnamed.AnimationHelper
import unnamed.AnimationType
import unnamed.StringDecoder
import unnamed.VideoEffectTracker

class AIFacePreviewRemoveImgDialog(
    context: Context,
    private val listener: View.OnClickListener?
) : BasePopupWindow(context) {

    private lateinit var viewBinding: DialogAiFacePreviewRemoveImgBinding

    init {
        setContentView(createPopupById(R.layout.dialog_ai_face_preview_remove_img))
        L(true)
        viewBinding.tvCancel.setOnClickListener {
            trackClick(StringDecoder.decode("", ""))
            dGXa()
        }
        viewBinding.tvRemove.setOnClickListener {
            trackClick(StringDecoder.decode("", ""))
            listener?.onClick(it)
            dGXa()
        }
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        viewBinding = DialogAiFacePreviewRemoveImgBinding.bind(contentView)
    }

    override fun U3YJV(): Boolean {
        VideoEffectTracker.currentInfo()?.let {
            VideoEffectTracker.trackExposure(StringDecoder.decode("", ""), "", it)
        }
        return super.U3YJV()
    }

    override fun DBZ(): Animation {
        return AnimationHelper.asAnimation()
            .withScale(AnimationType.SCALE_CENTER)
            .build()
    }

    override fun PUA(): Animation {
        return AnimationHelper.asAnimation()
            .withScale(AnimationType.SCALE_OUT)
            .build()
    }

    fun trackClick(buttonType: String) {
        VideoEffectTracker.currentInfo()?.let {
            VideoEffectTracker.trackClickEvent(
                pageName = StringDecoder.decode("", ""),
                elementName = buttonType,
                picNum = null,
                shape = "",
                info = it
            )
        }
    }
}
