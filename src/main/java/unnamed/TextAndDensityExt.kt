package unnamed

import android.content.Context

/** Extension forms of [StringUtils2] and [DensityUtils] that pages call on the value itself. */
fun CharSequence?.isNotEmptyText(): Boolean = StringUtils2.isNotEmpty(this)

fun CharSequence?.isEmptyText(): Boolean = StringUtils2.isEmpty(this)

fun Number.dp2px(context: Context?): Int = DensityUtils.dp2px(this, context)
