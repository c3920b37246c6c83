/*
 * Shows a modal popup asking the user to give up or save a template preview. The layout is
 * inflated in the init block and bound in onViewCreated, where each button reports its label and
 * templateName to VideoEffectTracker, runs its callback, then dismisses. Showing also reports
 * templateName, so set it before show.
 */
package com.quaronia.finevideo.module.preview

import android.content.Context
import android.view.View
import android.view.animation.Animation
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogTemplatePreviewRetainBinding
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig
import unnamed.VideoEffectTracker
import unnamed.StringDecoder

class TemplatePreviewRetainDialog(
    context: Context,
    val giveUpListener: () -> Unit,
    val saveListener: () -> Unit
) : BasePopupWindow(context) {

    private lateinit var binding: DialogTemplatePreviewRetainBinding
    var templateName = StringDecoder.decode("", "")

    init {
        setContentView(createPopupById(R.layout.dialog_template_preview_retain))

        // Back press and outside taps are ignored, so the popup stays until a button or other code
        // dismisses it.
        setBackPressEnable(false)
        setOutSideDismiss(false)
        setOverlayNavigationBar(true)
    }


    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogTemplatePreviewRetainBinding.bind(contentView)
        binding.tvBtnGiveUp.setOnClickListener {
            VideoEffectTracker.reportTemplatePreviewRetainConfirmButtonClick(
                templateName,
                binding.tvBtnGiveUp.text.toString(),
                ""
            )
            // The callback runs before dismiss, so it sees the popup still showing.
            giveUpListener.invoke()
            dismiss()
        }
        binding.tvBtnSave.setOnClickListener {
            VideoEffectTracker.reportTemplatePreviewRetainConfirmButtonClick(
                templateName,
                binding.tvBtnSave.text.toString(),
                ""
            )
            saveListener.invoke()
            dismiss()
        }
    }

    override fun onBeforeShow(): Boolean {
        VideoEffectTracker.reportTemplatePreviewRetainPopupBackPressed(templateName, "")
        // The event is reported before the parent decides whether to show, and returning the
        // parent's result keeps its check.
        return super.onBeforeShow()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withScale(ScaleConfig.CENTER)
            .toShow()
    }

}
