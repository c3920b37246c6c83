/*
 * Shows a retention popup with a preview of the given file and two buttons, and reports its
 * exposure and button clicks to VideoEffectTracker. setContentView in init leads to onViewCreated
 * binding mBinding, and only then does init set the text and click handlers. Each time the popup
 * shows, onBeforeShow tracks exposure and loads the preview; each dismiss goes through
 * onBeforeDismiss, which releases the video view and notifies the listener. isFromNewUserGuide
 * picks the tracking labels, while isFaceTemplate picks the description text and whether the
 * preview is a video or an image.
 */
package com.quaronia.finevideo.ui.widget.dialog

import android.content.Context
import android.view.View
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogExitNewUserGuideBVipBinding
import com.quaronia.finevideo.utils.FileUtils
import razerdp.basepopup.BasePopupWindow
import unnamed.DialogActionListener
import unnamed.ImageLoader
import unnamed.StringUtils2
import unnamed.VideoEffectTracker

/**
 * isFaceTemplate defaults to true, so callers that omit it get the video preview and the video
 * wording.
 */
class ExitNewUserGuideBVipDialog(
    context: Context,
    private val videoFilePath: String,
    private val isFromNewUserGuide: Boolean,
    private val listener: DialogActionListener?,
    private val isFaceTemplate: Boolean = true,
) :
    BasePopupWindow(context) {
    /**
     * Assigned only in onViewCreated. Reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: DialogExitNewUserGuideBVipBinding

    init {
        setContentView(createPopupById(R.layout.dialog_exit_new_user_guide_b_vip))
        setOverlayNavigationBar(true)
        // With back press and outside taps ignored, the popup closes from this class only through
        // the dismiss() calls in the two button handlers.
        setBackPressEnable(false)
        setOutSideDismiss(false)
        // Relies on the setContentView(...) call above having already run onViewCreated, since mBinding is only bound
        // there.
        mBinding.tvDesc.text = if (isFaceTemplate) {
            "放弃视频中美好和特别的自己\n放弃发布超多点赞的朋友圈"
        } else {
            "放弃照片中美好和特别的自己\n放弃发布超多点赞的朋友圈"
        }

        // The listener is notified before tracking and dismiss. A null listener only skips the
        // callback.
        mBinding.tvConfirm.setOnClickListener {
            listener?.onConfirm()
            // Both branches send the same button label. Only the popup name and the source change,
            // and outside the guide the source is an empty string.
            if (isFromNewUserGuide) {
                VideoEffectTracker.trackPopupClick(
                    "新人流程视频挽留弹窗",
                    "开通会员",
                    "新人流程合成视频完成进入"
                )
            } else {
                VideoEffectTracker.trackPopupClick(
                    "素材挽留弹窗",
                    "开通会员",
                    ""
                )
            }
            // dismiss() then runs onBeforeDismiss, so the listener gets onConfirm first and
            // onBeforeDismiss after it.
            dismiss()
        }

        mBinding.tvCancel.setOnClickListener {
            listener?.onCancel()
            if (isFromNewUserGuide) {
                VideoEffectTracker.trackPopupClick(
                    "新人流程视频挽留弹窗",
                    "狠心放弃",
                    "新人流程合成视频完成进入"
                )
            } else {
                VideoEffectTracker.trackPopupClick(
                    "素材挽留弹窗",
                    "狠心放弃",
                    ""
                )
            }
            dismiss()
        }
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        mBinding = DialogExitNewUserGuideBVipBinding.bind(contentView)
    }

    /**
     * Runs before every show, so showing the popup again tracks exposure again and reloads the
     * preview.
     */
    override fun onBeforeShow(): Boolean {
        if (isFromNewUserGuide) {
            VideoEffectTracker.trackPopupShow(
                "新人流程视频挽留弹窗",
                "新人流程合成视频完成进入"
            )
        } else {
            VideoEffectTracker.trackPopupShow(
                "素材挽留弹窗",
                ""
            )
        }
        loadCover()
        return super.onBeforeShow()
    }

    override fun onBeforeDismiss(): Boolean {
        // This runs on every dismiss, including image mode where no path was set on the video
        // view. The listener is notified only after the release.
        mBinding.videoView.release()
        listener?.onBeforeDismiss()
        return super.onBeforeDismiss()
    }

    private fun loadCover() {
        // If the path is empty or no file exists there, neither view's visibility changes and the
        // layout defaults stay. For example, with isFaceTemplate false and an existing file,
        // ivCover shows the image and videoView is hidden.
        if (!StringUtils2.isEmpty(videoFilePath) && FileUtils.isFileExists(videoFilePath)) {
            if (isFaceTemplate) {
                mBinding.videoView.setVideoPath(videoFilePath)
                mBinding.videoView.setAutoPlay(true)
                mBinding.videoView.setVisibility(View.VISIBLE)
                mBinding.ivCover.setVisibility(View.GONE)
            } else {
                ImageLoader.loadPlain(context, videoFilePath, mBinding.ivCover)
                mBinding.ivCover.setVisibility(View.VISIBLE)
                mBinding.videoView.setVisibility(View.GONE)
            }
        }
    }
}
