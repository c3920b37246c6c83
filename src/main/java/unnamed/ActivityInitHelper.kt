package unnamed

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.activity.ComponentActivity

/**
 * Common set-up for a page: attaches page tracking, so the page's close is reported (under the
 * activity's class name) when the activity is destroyed.
 */
object ActivityInitHelper {

    fun init(activity: ComponentActivity) {
        val page = activity.javaClass.simpleName
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                VideoEffectTracker.trackFinish(page)
            }
        })
    }
}
