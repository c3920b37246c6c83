/*
 * Asks whether to abandon template making that is in progress, and tracks its exposure and both
 * button clicks along with VideoEffectTracker.currentTrackInfo(). setContentView in init leads to
 * onViewCreated, which binds mBinding and sets the content text before init wires the buttons.
 * Leaving runs exitCallback, then dismisses and finishes the host activity, while staying only
 * dismisses.
 */
package com.quaronia.finevideo.ui.widget.dialog

import android.app.Activity
import android.view.View
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogExitTemplateMakingBinding
import razerdp.basepopup.BasePopupWindow
import unnamed.VideoEffectTracker

/**
 * The activity is held so that the exit button can finish it.
 */
class ExitTemplateMakingDialog(
    private val activity: Activity,
    private val isFaceTemplate: Boolean,
    private val exitCallback: () -> Unit
) : BasePopupWindow(activity) {

    lateinit var mBinding: DialogExitTemplateMakingBinding

    init {
        setContentView(createPopupById(R.layout.dialog_exit_template_making))
        setOverlayNavigationBar(true)
        // Only back press is turned off here. Outside-tap dismissal stays at whatever
        // BasePopupWindow uses.
        setBackPressEnable(false)

        mBinding.tvExit.setOnClickListener {
            VideoEffectTracker.trackPopupButtonClick(
                "素材制作中终止弹窗",
                "离开",
                null,
                "",
                VideoEffectTracker.currentTrackInfo()
            )
            // Runs before dismiss and finish(), so the activity has not been finished yet when the
            // callback executes.
            exitCallback.invoke()
            dismiss()
            // finish() comes after dismiss(), so the popup closes before its host activity does.
            activity.finish()
        }

        mBinding.tvDismiss.setOnClickListener {
            // Uses the same popup name and track info as the exit button and differs only in the
            // button label.
            VideoEffectTracker.trackPopupButtonClick(
                "素材制作中终止弹窗",
                "再看看",
                null,
                "",
                VideoEffectTracker.currentTrackInfo()
            )
            dismiss()
        }
    }

    override fun onBeforeShow(): Boolean {
        VideoEffectTracker.trackPopupExposure("素材制作中终止弹窗", "", VideoEffectTracker.currentTrackInfo())
        return super.onBeforeShow()
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        mBinding = DialogExitTemplateMakingBinding.bind(contentView)
        // Set here rather than in init because mBinding exists only once onViewCreated has bound the content
        // view.
        mBinding.tvContent.text = if (isFaceTemplate) {
            "你的换装视频即将制作完成"
        } else {
            "你的换装照即将制作完成"
        }
    }
}
