package unnamed

import android.os.SystemClock

/** Guards against repeated taps: a tap within [MIN_INTERVAL] ms of the last accepted one is "fast". */
object ClickUtils {
    private const val MIN_INTERVAL = 500L
    private var lastClickTime = -MIN_INTERVAL

    @JvmStatic
    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < MIN_INTERVAL) return true
        lastClickTime = now
        return false
    }

    @JvmStatic
    fun isFastDoubleClick(): Boolean = isFastClick()
}
