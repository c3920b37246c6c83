/*
 * Shows a guide popup that places an image over a screen region described by a
 * SpecialEffectGuidePosition, and touching outside it does not dismiss it. Tapping the image or
 * the jump button logs an event, runs the caller's callback, then closes the popup. The close
 * button logs an event and closes it without the callback.
 */
package com.quaronia.finevideo.module.main.specialeffects

import android.app.Activity
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams

import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogSpecialEffectNewUserGuideBinding
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectGuidePosition

import razerdp.basepopup.BasePopupWindow

import unnamed.VideoEffectTracker
import unnamed.ImageLoader
import unnamed.StringDecoder

class SpecialEffectNewUserGuideDialog(
    private val activity: Activity,
    private val pos: SpecialEffectGuidePosition,
    val onHighLightClickListener: () -> Unit
): BasePopupWindow(activity) {

    /**
     * Assigned in onViewCreated, so reading it before then throws.
     */
    private lateinit var binding: DialogSpecialEffectNewUserGuideBinding

    init {
        // Inflates the guide layout, which onViewCreated later binds.
        setContentView(createPopupById(R.layout.dialog_special_effect_new_user_guide))
        setOutSideDismiss(false)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        VideoEffectTracker.trackPageView(TAG, "")
        binding = DialogSpecialEffectNewUserGuideBinding.bind(contentView)
        //高亮区域
        ImageLoader.loadWebpWithFrames(activity, pos.imageUrl, binding.ivImage, 5)

        // The position values become the image's size and its start and top margins, applied as
        // raw pixels.
        binding.ivImage.updateLayoutParams<ConstraintLayout.LayoutParams> {
            width = pos.width
            height = pos.height
            marginStart = pos.left
            topMargin = pos.top
        }
        binding.ivImage.setOnClickListener {
            VideoEffectTracker.trackEvent(TAG, StringDecoder.decode("", ""), null, null)
            // The callback runs before dismiss.
            onHighLightClickListener()
            dismiss()
        }
        binding.ivJump.setOnClickListener {
            VideoEffectTracker.trackEvent(TAG, StringDecoder.decode("", ""), null, null)
            onHighLightClickListener()
            dismiss()
        }
        binding.ivClose.setOnClickListener {
            VideoEffectTracker.trackEvent(TAG, StringDecoder.decode("", ""), null, null)
            dismiss()
        }
    }

    companion object {
        @JvmField
        val TAG = StringDecoder.decode("", "")
    }
}
