package unnamed

import android.content.Context
import android.content.res.Resources
import kotlin.math.ceil

/** dp to px with the context's display density (the system's when the context is null), rounded up. */
fun Number.dp2pxCeil(context: Context?): Int =
    ceil(toFloat() * (context?.resources ?: Resources.getSystem()).displayMetrics.density).toInt()
