package unnamed

import android.app.Activity
import com.gyf.immersionbar.ImmersionBar

/** Styles a plain page on creation: a transparent status bar with dark text over a light page. */
class PageStyler(activity: Activity) {
    init {
        ImmersionBar.with(activity)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .init()
    }
}
