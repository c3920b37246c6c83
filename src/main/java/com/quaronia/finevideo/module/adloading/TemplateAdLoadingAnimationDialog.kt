/*
 * Shows a non-cancellable loading popup whose progress bar animates from 1000 up to the bar's max
 * while an ad loads. Showing the popup starts the animator in onBeforeShow, and dismissing it by
 * any path cancels and drops the animator in onDismiss. With autoDismiss, the animation runs for
 * one second and then closes the popup through dismissWithProgress, which also fires
 * autoDismissListener once. Without autoDismiss, the animation takes five seconds and the caller
 * must close the popup.
 */
package com.quaronia.finevideo.module.adloading

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogTemplateAdLoadingAnimationBinding
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper

class TemplateAdLoadingAnimationDialog(
    context: Context,
    val autoDismiss: Boolean = false,
    var autoDismissListener: (() -> Unit)? = null,
    val useAnotherTipImg: Boolean = false,
) : BasePopupWindow(context) {

    companion object {
        const val SHORT_DURATION = 1000L
        const val LONG_DURATION = 5000L
    }

    private lateinit var binding: DialogTemplateAdLoadingAnimationBinding
    private var progressAnimator: ValueAnimator? = null

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withAlpha(AlphaConfig.IN).toShow()
    }

    init {
        setContentView(createPopupById(R.layout.dialog_template_ad_loading_animation))
        // Back press, outside taps and outside dismissal are all turned off, so the popup closes
        // only when code calls dismiss.
        setBackPressEnable(false)
        setOutSideTouchable(false)
        setOutSideDismiss(false)
        setOverlayNavigationBar(true)
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        binding = DialogTemplateAdLoadingAnimationBinding.bind(view)
        if (useAnotherTipImg) {
            binding.ivImgTip.setImageResource(R.mipmap.img_dialog_template_ad_loading_animation_tip_2)
        }

    }

    override fun onBeforeShow(): Boolean {
        startProgressAnimation()
        return super.onBeforeShow()
    }

    override fun onDismiss() {
        super.onDismiss()
        progressAnimator?.cancel()
        progressAnimator = null
    }

    /**
     * Closes the popup, optionally snapping the bar to full first, then runs autoDismissListener
     * and clears it so a later call does not run it again. Binding must already be set by
     * onViewCreated.
     */
    fun dismissWithProgress(full: Boolean = false) {
        progressAnimator?.cancel()

        if (full) {
            binding.pbProgress.progress = binding.pbProgress.max
        }
        dismiss()
        autoDismissListener?.invoke()
        autoDismissListener = null
    }

    private fun startProgressAnimation() {
        progressAnimator?.cancel()
        // For example, with a bar max of 10000 and autoDismiss set, the bar starts at 1000 and
        // reaches 10000 after 1000 ms, easing in and out.
        progressAnimator = ValueAnimator.ofInt(1000, binding.pbProgress.max).apply {
            duration = if (autoDismiss) {
                SHORT_DURATION
            } else {
                LONG_DURATION
            }
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                binding.pbProgress.progress = it.animatedValue as Int
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (autoDismiss) {
                        dismissWithProgress()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
        }
        progressAnimator?.start()
    }
}
