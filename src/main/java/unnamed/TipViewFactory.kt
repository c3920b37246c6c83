package unnamed

import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.quaronia.finevideo.R

/** Builds the floating tips that [TipManager] shows over an ad: their views and window placement. */
object TipViewFactory {

    /** Centred, wrapping its content, letting touches through to the page below. */
    fun createLayoutParams(context: Context): WindowManager.LayoutParams = WindowManager.LayoutParams().apply {
        width = WindowManager.LayoutParams.WRAP_CONTENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        gravity = Gravity.CENTER
        format = PixelFormat.TRANSLUCENT
        flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        type = WindowManager.LayoutParams.TYPE_APPLICATION
    }

    /** A tip carrying the given text. */
    fun createTipView(inflater: LayoutInflater, text: String): View =
        inflater.inflate(R.layout.layout_ad_tip, null).apply {
            findViewById<TextView>(R.id.tv_tip)?.text = text
        }

    /** The picture tip shown in the middle while an ad plays. */
    fun createCenterTipView(inflater: LayoutInflater): View = inflater.inflate(R.layout.layout_ad_center_tip, null)
}
