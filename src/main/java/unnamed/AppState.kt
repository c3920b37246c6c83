package unnamed

import com.blankj.utilcode.util.AppUtils

/**
 * Whether the app is in the foreground or the background right now.
 */
object AppState {
    const val BACKGROUND = 0
    const val FOREGROUND = 1

    fun getCurrentState(): Int = if (AppUtils.isAppForeground()) FOREGROUND else BACKGROUND
}
