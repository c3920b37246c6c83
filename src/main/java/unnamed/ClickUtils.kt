package unnamed

import android.os.SystemClock

/**
 * 防止重复点击：距上次放行的点击不足间隔时算作快速点击
 */
object ClickUtils {

    private const val MIN_CLICK_INTERVAL = 500L

    private var lastClickTime = 0L

    @JvmStatic
    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true
        }
        lastClickTime = now
        return false
    }

    @JvmStatic
    fun isFastDoubleClick(): Boolean = isFastClick()

    /** The same click filter, as some screens reach it. */
    object ClickFilterHolder {
        @JvmStatic
        fun isFastClick(): Boolean = ClickUtils.isFastClick()
    }
}
