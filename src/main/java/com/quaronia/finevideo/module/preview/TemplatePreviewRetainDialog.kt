package com.quaronia.finevideo.module.preview

import android.content.Context
import android.view.View
import android.view.animation.Animation
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogTemplatePreviewRetainBinding
import razerdp.basepopup.BasePopupWindow
import unnamed.VideoEffectTracker
import unnamed.StringDecoder
import unnamed.PopupAnimationBuilder
import unnamed.PopupAnimationConfig

class TemplatePreviewRetainDialog(
    context: Context,
    val giveUpListener: () -> Unit,
    val saveListener: () -> Unit
) : BasePopupWindow(context) {

    private lateinit var binding: DialogTemplatePreviewRetainBinding
    var templateName = StringDecoder.decode("", "")

    init {
        f(DN6(R.layout.dialog_template_preview_retain))

        J(false)
        wsw(false)
        L(true)
    }


    override fun NJ1(contentView: View) {
        super.NJ1(contentView)
        binding = DialogTemplatePreviewRetainBinding.bind(contentView)
        binding.tvBtnGiveUp.setOnClickListener {
            VideoEffectTracker.reportTemplatePreviewRetainConfirmButtonClick(
                templateName,
                binding.tvBtnGiveUp.text.toString(),
                ""
            )
            giveUpListener.invoke()
            dGXa()
        }
        binding.tvBtnSave.setOnClickListener {
            VideoEffectTracker.reportTemplatePreviewRetainConfirmButtonClick(
                templateName,
                binding.tvBtnSave.text.toString(),
                ""
            )
            saveListener.invoke()
            dGXa()
        }
    }

    override fun U3YJV(): Boolean {
        VideoEffectTracker.reportTemplatePreviewRetainPopupBackPressed(templateName, "")
        return super.U3YJV()
    }

    override fun DBZ(): Animation {
        return PopupAnimationBuilder.create()
            .withConfig(PopupAnimationConfig.PRESET)
            .toAnimation()
    }

}
