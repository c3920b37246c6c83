package unnamed

import android.app.Activity
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.quaronia.finevideo.R

/**
 * Floating tips shown over whatever activity is on top (an ad's page included), each under a tag:
 * a tag shows at most one tip; [removeTip] takes it away again.
 */
object TipManager {

    private val tips = HashMap<String, Pair<WindowManager, View>>()

    fun addTip(tag: String, child: View, layoutParams: WindowManager.LayoutParams) {
        removeTip(tag)
        val activity: Activity = ActivityUtils.getTopActivity() ?: return
        if (activity.isFinishing) return
        val windowManager = activity.windowManager
        try {
            windowManager.addView(child, layoutParams)
            tips[tag] = windowManager to child
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun removeTip(tag: String) {
        val (windowManager, view) = tips.remove(tag) ?: return
        try {
            windowManager.removeViewImmediate(view)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** A line of text at the right edge, halfway down. */
    fun showSideTip(text: String, tag: String) {
        val activity = ActivityUtils.getTopActivity() ?: return
        val view = TextView(activity).apply {
            this.text = text
            setBackgroundResource(R.drawable.bg_ad_tip)
        }
        addTip(tag, view, tipParams(Gravity.END or Gravity.CENTER_VERTICAL))
    }

    /** The reward banner at the top of the screen. */
    fun showHeaderTip(tag: String) {
        val activity = ActivityUtils.getTopActivity() ?: return
        val view = ImageView(activity).apply { setImageResource(R.drawable.ic_ad_header_reward_tip) }
        addTip(tag, view, tipParams(Gravity.TOP or Gravity.CENTER_HORIZONTAL))
    }

    private fun tipParams(tipGravity: Int) = WindowManager.LayoutParams().apply {
        width = WindowManager.LayoutParams.WRAP_CONTENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        gravity = tipGravity
        format = PixelFormat.TRANSLUCENT
        flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        type = WindowManager.LayoutParams.TYPE_APPLICATION
    }
}
