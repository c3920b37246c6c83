/*
 * Spaces a two-column list. The first column gets the left margin plus offset on its outer side,
 * and the second gets the right margin plus offset. Each takes half the middle gap on its inner
 * side, and all cells get bottomSpacing below.
 */
package com.quaronia.finevideo.ui.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * 两列视频列表的间距：左右边距、中间间距、底部间距，offset 加在左右两侧
 */
class VideoListItemDecoration(
    private val leftSpace: Int,
    private val middleSpace: Int,
    private val rightSpace: Int
) : RecyclerView.ItemDecoration() {

    private var bottomSpacing = 0
    private var offset = 0

    fun setBottomSpacing(spacing: Int) {
        bottomSpacing = spacing
    }

    fun setOffset(offset: Int) {
        this.offset = offset
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Grid and staggered managers report the column. Any other manager falls back to even or
        // odd adapter position.
        val spanIndex = when (val lp = view.layoutParams) {
            is GridLayoutManager.LayoutParams -> lp.spanIndex
            is StaggeredGridLayoutManager.LayoutParams -> lp.spanIndex
            else -> parent.getChildAdapterPosition(view) % 2
        }
        // Any span index other than 0 is treated as the second column.
        if (spanIndex == 0) {
            outRect.left = leftSpace + offset
            outRect.right = middleSpace / 2
        } else {
            outRect.left = middleSpace / 2
            outRect.right = rightSpace + offset
        }
        outRect.bottom = bottomSpacing
    }
}
