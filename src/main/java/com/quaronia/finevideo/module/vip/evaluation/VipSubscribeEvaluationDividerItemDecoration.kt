/*
 * Draws flat-coloured horizontal bars between RecyclerView rows. getItemOffsets reserves
 * dividerHeight pixels under every row, and onDraw paints into that gap, inset 16 dp from both
 * padded edges of the list.
 */
package com.quaronia.finevideo.module.vip.evaluation

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import unnamed.DensityUtils

class VipSubscribeEvaluationDividerItemDecoration(
    private val dividerHeight: Int,
    private val dividerColor: Int
) : RecyclerView.ItemDecoration() {
    private val dividerPaint = Paint().apply {
        color = dividerColor
        style = Paint.Style.FILL
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // The gap is reserved under every row, including the last one.
        outRect.bottom = dividerHeight
    }


    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val left = parent.paddingLeft + DensityUtils.dp2px(16, parent.context)
        val right = parent.width - parent.paddingRight - DensityUtils.dp2px(16, parent.context)
        // Stops one short of childCount, so the gap under the last attached child stays blank;
        // with zero or one child nothing is drawn.
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The bar starts below the child's bottom margin, inside the space the offset adds
            // beyond it.
            val top = child.bottom + params.bottomMargin
            c.drawRect(
                left.toFloat(),
                top.toFloat(),
                right.toFloat(),
                (top + dividerHeight).toFloat(),
                dividerPaint
            )
        }
    }
}
