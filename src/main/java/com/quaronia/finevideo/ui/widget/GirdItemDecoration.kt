package com.quaronia.finevideo.ui.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 网格间距：左右边距 edge，列间距 horizontalSpacing，行间距 verticalSpacing，首行上方 top。
 */
class GirdItemDecoration(
    private val edge: Int,
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int,
    private val top: Int,
    private val spanCount: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        // 每列分到的左右间距之和相同，保证各列等宽
        val total = edge * 2 + horizontalSpacing * (spanCount - 1)
        val perItem = total / spanCount
        outRect.left = edge - column * (perItem - horizontalSpacing)
        outRect.right = perItem - outRect.left
        outRect.top = if (position < spanCount) top else verticalSpacing
    }
}
