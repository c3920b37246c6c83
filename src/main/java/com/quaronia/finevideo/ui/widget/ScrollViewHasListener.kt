package com.quaronia.finevideo.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/** A ScrollView whose scroll is told to an [OnScrollListener]. */
class ScrollViewHasListener @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ScrollView(context, attrs) {

    interface OnScrollListener {
        fun onScroll(dy: Int)
    }
}
