/*
 * Draws one dot per page for a pager indicator: white for the selected page and gray for the rest.
 * setPageSize changes the width, so it requests a new layout as well as a redraw. onPageSelected
 * only redraws, because the size stays the same.
 */
package com.quaronia.finevideo.module.main.image_matting.gudie.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import com.zhpan.indicator.base.IIndicator

/**
 * 抠图引导页的指示器：每页一个圆点，选中页的圆点高亮
 */
class MattingGuideIndicator(context: Context) : View(context), IIndicator {

    private val dotSize = 6f * resources.displayMetrics.density
    private val dotGap = 6f * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var pageSize = 0
    private var selectedPosition = 0

    override fun setPageSize(pageSize: Int) {
        this.pageSize = pageSize
        requestLayout()
        invalidate()
    }

    override fun onPageSelected(position: Int) {
        selectedPosition = position
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width is n dots plus n-1 gaps, and the height is one dot. With 3 pages at density 2,
        // dots and gaps are each 12px, giving 3*12 + 2*12 = 60px by 12px.
        val width = if (pageSize == 0) 0f else pageSize * dotSize + (pageSize - 1) * dotGap
        setMeasuredDimension(width.toInt(), dotSize.toInt())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = dotSize / 2
        for (i in 0 until pageSize) {
            paint.color = if (i == selectedPosition) Color.WHITE else Color.GRAY
            // Dot i is centred at radius + i*(dotSize+dotGap), so the first dot touches the left
            // edge and neighbouring dots are one gap apart.
            canvas.drawCircle(radius + i * (dotSize + dotGap), radius, radius, paint)
        }
    }
}
