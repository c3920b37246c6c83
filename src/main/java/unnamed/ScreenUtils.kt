package unnamed

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils

/** Screen size, status bar height and dp to px without a context (the application's display). */
object ScreenUtils {

    /** Columns of the photo grid that [getGridItemSize] divides the screen width into. */
    private const val GRID_COLUMNS = 4

    fun dp2px(dp: Float): Int = SizeUtils.dp2px(dp)

    fun dpToPx(dp: Float): Int = SizeUtils.dp2px(dp)

    fun dp(dp: Float): Int = SizeUtils.dp2px(dp)

    fun getScreenWidth(): Int = com.blankj.utilcode.util.ScreenUtils.getScreenWidth()

    fun screenWidth(): Int = getScreenWidth()

    fun getScreenHeight(): Int = com.blankj.utilcode.util.ScreenUtils.getScreenHeight()

    fun screenHeight(): Int = getScreenHeight()

    fun getStatusBarHeight(): Int = BarUtils.getStatusBarHeight()

    fun statusBarHeight(): Int = getStatusBarHeight()

    /** Side of one square cell of the 4-column photo grid. */
    fun getGridItemSize(): Int = getScreenWidth() / GRID_COLUMNS
}
