/*
 * Bottom sheet that asks how to leave the video effect preview: reselect pictures, quit the
 * activity, cancel, or save to draft unless that option is disabled. Callers build it through
 * create, which supplies the reselect callback and the flag. The sheet's exposure and each button
 * press go to VideoEffectTracker whenever it has current info.
 */
package com.quaronia.finevideo.module.videoeffect.preview.back

import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseBottomSheetFragment
import com.quaronia.finevideo.databinding.DialogVideoEffectPreviewBackBinding
import unnamed.ScreenUtils
import unnamed.StringDecoder
import unnamed.VideoEffectTracker

/**
 * 退出确认弹窗
 */
class VideoEffectPreviewBackDialog private constructor(
    private val layoutResId: Int,
    private val reselectCallback: (() -> Unit)?,
    private val disableDraftBtn: Boolean = false,
) : BaseBottomSheetFragment() {

    /** For the system, which makes the dialog again when its activity is recreated; the callback does not carry over. */
    constructor() : this(R.layout.dialog_video_effect_preview_back, null)

    lateinit var binding: DialogVideoEffectPreviewBackBinding

    lateinit var viewModel: VideoEffectPreviewBackVM

    override fun getLayoutRes(): Int {
        return layoutResId
    }

    override fun initView() {
        binding = DialogVideoEffectPreviewBackBinding.bind(getContentView()!!)
        // Scoped to this fragment, so the same instance is returned across configuration changes.
        viewModel = ViewModelProvider(this)[VideoEffectPreviewBackVM::class.java]
        // The draft button is hidden together with flDivideLine0.
        if (disableDraftBtn) {
            binding.tvSaveToDraft.isVisible = false
            binding.flDivideLine0.isVisible = false
        }
        VideoEffectTracker.currentInfo()?.let {
            VideoEffectTracker.trackExposure(StringDecoder.decode("", ""), "", info = it)
        }
        bindClickListeners()
    }

    fun bindClickListeners() {
        binding.tvSaveToDraft.setOnClickListener {
            // When the flag is set, the button is already hidden, and a click returns at once.
            if (disableDraftBtn) {
                return@setOnClickListener
            }
        }
        binding.tvReselectPicture.setOnClickListener {
            trackClick(StringDecoder.decode("", ""))
            // The sheet closes before the callback runs. The state-loss variant avoids an
            // exception if the host has already saved its state.
            dismissAllowingStateLoss()
            reselectCallback?.invoke()
        }
        binding.tvQuit.setOnClickListener {
            trackClick(StringDecoder.decode("", ""))
            // Finishing the hosting activity also tears down this sheet.
            requireActivity().finish()
        }
        binding.tvCancel.setOnClickListener {
            trackClick(StringDecoder.decode("", ""))
            dismissAllowingStateLoss()
        }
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

    override fun getTitle(): String? {
        return null
    }

    override fun getSubtitle(): String? {
        return null
    }

    override fun getPeekHeight(): Int {
        // A peek height equal to the full screen height lets the sheet open showing all of its
        // content.
        return ScreenUtils.getScreenHeight()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Uses the same layout as the no-arg constructor. disableDraftBtn defaults to false, which
         * is also its value after the system recreates the sheet.
         */
        fun create(reselectCallback: () -> Unit, disableDraftBtn: Boolean = false) =
            VideoEffectPreviewBackDialog(
                R.layout.dialog_video_effect_preview_back,
                reselectCallback,
                disableDraftBtn
            )
    }
}
