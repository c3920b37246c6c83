package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * An AnimatorListenerAdapter that hides the view when the animation has ended.
 * @param view view to hide after the animation has ended.
 */
class HideOnAnimationEndListener(private val view: View) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
    }
}
