package unnamed

import android.content.Context
import android.content.res.Resources

/**
 * dp to px with the context's display density (the system's when the context is null). The
 * Int forms round to the nearest pixel.
 */
object DensityUtils {

    fun dp2px(dp: Number, context: Context?): Int = toPx(dp, context)

    fun dpToPx(dp: Number, context: Context?): Int = toPx(dp, context)

    fun dpToPxInt(dp: Number, context: Context?): Int = toPx(dp, context)

    fun dp(dp: Number, context: Context?): Int = toPx(dp, context)

    fun dpToPxFloat(dp: Number, context: Context?): Float = dp.toFloat() * density(context)

    private fun toPx(dp: Number, context: Context?): Int = (dp.toFloat() * density(context) + 0.5f).toInt()

    private fun density(context: Context?): Float =
        (context?.resources ?: Resources.getSystem()).displayMetrics.density
}
