/*
 * Sets each cell's offsets from its column in a staggered grid. Outer columns and full-span cells
 * take the edge sizes. Inner sides take half the column spacing, so two neighbouring cells add up
 * to the full spacing. Every cell gets the bottom spacing set through setItemSpacing.
 */
package com.quaronia.finevideo.ui.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * 瀑布流间距: [columnSpacing] between two columns, [startEdge]/[endEdge] between the outer columns and
 * the list's sides, and the item spacing below every cell.
 */
class StaggeredItemDecoration(
    private val columnSpacing: Int,
    private val startEdge: Int,
    private val endEdge: Int
) : RecyclerView.ItemDecoration() {

    private var itemSpacing = 0

    fun setItemSpacing(spacing: Int) {
        itemSpacing = spacing
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val params = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams
        val spanCount = (parent.layoutManager as? StaggeredGridLayoutManager)?.spanCount ?: 1
        val span = params?.spanIndex ?: 0
        // Without staggered layout params the cell is treated as full span, so it gets both edges.
        val fullSpan = params?.isFullSpan ?: true
        outRect.left = if (fullSpan || span == 0) startEdge else columnSpacing / 2
        outRect.right = if (fullSpan || span == spanCount - 1) endEdge else columnSpacing / 2
        outRect.bottom = itemSpacing
    }
}
