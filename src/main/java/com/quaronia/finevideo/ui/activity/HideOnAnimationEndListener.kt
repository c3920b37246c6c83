package com.quaronia.finevideo.ui.activity

import android.animation.Animator
import android.view.View
import android.widget.ImageView

/** Hides the view (a plain ImageView or a LottieAnimationView) once its animation ends. */
class HideOnAnimationEndListener(
    private val imageView: ImageView
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        imageView.visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
