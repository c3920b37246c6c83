package com.quaronia.finevideo.ui.widget.dialog

import android.app.Activity
import android.view.View
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogExitTemplateMakingBinding
import razerdp.basepopup.BasePopupWindow
import unnamed.VideoEffectTracker

/**
 * exitCallback runs only when "离开" is tapped, before the popup closes and the activity finishes.
 */
class ExitTemplateMakingDialog(
    private val activity: Activity,
    private val isFaceTemplate: Boolean,
    private val exitCallback: () -> Unit
) : BasePopupWindow(activity) {

    lateinit var mBinding: DialogExitTemplateMakingBinding

    init {
        f(DN6(R.layout.dialog_exit_template_making))
        L(true)
        J(false)

        mBinding.tvExit.setOnClickListener {
            VideoEffectTracker.trackPopupButtonClick(
                "素材制作中终止弹窗",
                "离开",
                null,
                "",
                VideoEffectTracker.currentTrackInfo()
            )
            // Runs before dGXa and finish(), so the activity has not been finished yet when the
            // callback executes.
            exitCallback.invoke()
            dGXa()
            activity.finish()
        }

        mBinding.tvDismiss.setOnClickListener {
            VideoEffectTracker.trackPopupButtonClick(
                "素材制作中终止弹窗",
                "再看看",
                null,
                "",
                VideoEffectTracker.currentTrackInfo()
            )
            dGXa()
        }
    }

    override fun U3YJV(): Boolean {
        VideoEffectTracker.trackPopupExposure("素材制作中终止弹窗", "", VideoEffectTracker.currentTrackInfo())
        return super.U3YJV()
    }

    override fun NJ1(contentView: View) {
        super.NJ1(contentView)
        mBinding = DialogExitTemplateMakingBinding.bind(contentView)
        // Set here rather than in init because mBinding exists only once NJ1 has bound the content
        // view.
        mBinding.tvContent.text = if (isFaceTemplate) {
            "你的换装视频即将制作完成"
        } else {
            "你的换装照即将制作完成"
        }
    }
}
