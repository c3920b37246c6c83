/*
 * Shows a popup that cannot be dismissed, with a progress bar animated up to its maximum while an
 * ad loads. Each show restarts the animation, and dismissing the popup cancels it. With
 * autoDismiss, the 1000 ms animation ends by calling finishAnimation, which dismisses the popup
 * and fires the listener. Without it, the 5000 ms animation stops at the maximum and the caller
 * must call finishAnimation.
 */
package com.quaronia.finevideo.module.adloading

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogCashAdLoadingAnimationBinding
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper

/**
 * 变现广告加载动画弹窗
 */
class CashAdLoadingAnimationDialog(
    context: Context,
    val autoDismiss: Boolean = false,
    var autoDismissListener: (() -> Unit)? = null
) : BasePopupWindow(context) {

    companion object {
        const val fastDurationMs = 1000L
        const val slowDurationMs = 5000L
    }

    private var progressAnimator: ValueAnimator? = null

    private lateinit var binding: DialogCashAdLoadingAnimationBinding

    init {
        setContentView(createPopupById(R.layout.dialog_cash_ad_loading_animation))
        // Back presses and outside taps cannot close the popup, so only finishAnimation or dismiss
        // end it.
        setBackPressEnable(false)
        setOutSideTouchable(false)
        setOutSideDismiss(false)
        setOverlayNavigationBar(true)
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // Both startAnimation and finishAnimation read this lateinit binding, so they depend on
        // this callback having run first.
        binding = DialogCashAdLoadingAnimationBinding.bind(view)
    }

    override fun onBeforeShow(): Boolean {
        startAnimation()
        return super.onBeforeShow()
    }

    override fun onDismiss() {
        super.onDismiss()
        progressAnimator?.cancel()
        progressAnimator = null
    }

    fun finishAnimation(waitToFillMax: Boolean = false) {
        progressAnimator?.cancel()
        // When requested, the bar jumps to its maximum just before the popup is dismissed.
        if (waitToFillMax) {
            binding.pbProgress.progress = binding.pbProgress.max
        }
        dismiss()
        autoDismissListener?.invoke()
        // Clearing the listener after invoking it means repeated calls fire it at most once.
        autoDismissListener = null
    }

    private fun startAnimation() {
        // Cancelling any earlier animator keeps two animators from driving the bar at the same
        // time when the popup is shown again.
        progressAnimator?.cancel()
        progressAnimator =
            ValueAnimator.ofInt(fastDurationMs.toInt(), binding.pbProgress.max).apply {
                duration = if (autoDismiss) fastDurationMs else slowDurationMs
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener {
                    binding.pbProgress.progress = it.animatedValue as Int
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // Only in auto-dismiss mode does the natural end close the popup.
                        if (autoDismiss) {
                            finishAnimation()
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

    override fun onCreateShowAnimation(): Animation {
        // The popup fades in when shown.
        return AnimationHelper.asAnimation().withAlpha(AlphaConfig.IN).toShow()
    }
}
