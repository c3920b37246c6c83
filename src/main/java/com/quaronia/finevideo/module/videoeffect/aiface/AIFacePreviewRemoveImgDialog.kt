/*
 * Shows a centered confirmation popup for removing an image. Remove passes the click to the given
 * listener and then closes, while Cancel only closes. Showing the popup and each button press are
 * reported to VideoEffectTracker, but only while it has current info.
 */
package com.quaronia.finevideo.module.videoeffect.aiface

import android.content.Context
import android.view.View
import android.view.animation.Animation
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogAiFacePreviewRemoveImgBinding
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig
import unnamed.StringDecoder
import unnamed.VideoEffectTracker

class AIFacePreviewRemoveImgDialog(
    context: Context,
    private val listener: View.OnClickListener?
) : BasePopupWindow(context) {

    /**
     * Set by onViewCreated. The click listeners in init read it, so it must be assigned during
     * setContentView or the lateinit access throws.
     */
    private lateinit var viewBinding: DialogAiFacePreviewRemoveImgBinding

    init {
        setContentView(createPopupById(R.layout.dialog_ai_face_preview_remove_img))
        setOverlayNavigationBar(true)
        viewBinding.tvCancel.setOnClickListener {
            trackClick(StringDecoder.decode("", ""))
            dismiss()
        }
        viewBinding.tvRemove.setOnClickListener {
            trackClick(StringDecoder.decode("", ""))
            // Runs after the click is tracked and before the popup is dismissed. With a null
            // listener, the button just closes the popup.
            listener?.onClick(it)
            dismiss()
        }
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        viewBinding = DialogAiFacePreviewRemoveImgBinding.bind(contentView)
    }

    fun show() {
        showPopupWindow()
    }

    override fun onBeforeShow(): Boolean {
        VideoEffectTracker.currentInfo()?.let {
            VideoEffectTracker.trackExposure(StringDecoder.decode("", ""), "", it)
        }
        // The exposure is logged first, and the parent's return value still decides whether the
        // popup shows.
        return super.onBeforeShow()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withScale(ScaleConfig.CENTER)
            .toShow()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withScale(ScaleConfig.CENTER)
            .toDismiss()
    }

    /**
     * Nothing is recorded when currentInfo is null.
     */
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
