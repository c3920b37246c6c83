package com.quaronia.finevideo.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout
import android.widget.OverScroller

/**
 * 可收起顶部区域的竖直布局：第一个子视图（顶部区域）随列表上滑而收起，最后一个子视图（列表）
 * 相应变高以填满布局。列表把滑动距离交给 onChildScroll，松手时 handleMove 让布局收起或展开到位。
 */
class CoordinatorLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface OnScrollListener {
        fun onScroll(scrollY: Int)

        fun onExpandChanged(expand: Boolean)

        fun onStateReset()
    }

    private val scroller = OverScroller(context)
    private var listener: OnScrollListener? = null
    private var expanded = true

    init {
        orientation = VERTICAL
    }

    fun setOnScrollListener(listener: OnScrollListener?) {
        this.listener = listener
    }

    /** 顶部区域可收起的高度 */
    private fun maxScroll(): Int = if (childCount > 0) getChildAt(0).measuredHeight else 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (childCount < 2) return
        var middleHeight = 0
        for (i in 1 until childCount - 1) middleHeight += getChildAt(i).measuredHeight
        val last = getChildAt(childCount - 1)
        val height = (measuredHeight - middleHeight).coerceAtLeast(0)
        last.measure(
            MeasureSpec.makeMeasureSpec(last.measuredWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
    }

    /** 列表滑动了 offset（向上为正），布局随之收起或展开 */
    fun onChildScroll(offset: Int) {
        scrollToClamped(scrollY + offset)
    }

    /** 列表上的手指移动；松手时收起或展开到位 */
    fun handleMove(x: Float, y: Float, action: Int) {
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            val collapse = scrollY > maxScroll() / 2
            smoothScrollTo(if (collapse) maxScroll() else 0)
            setExpanded(!collapse)
            listener?.onStateReset()
        }
    }

    /** 展开顶部区域 */
    fun expand(animate: Boolean) {
        if (animate) smoothScrollTo(0) else scrollToClamped(0)
        setExpanded(true)
    }

    private fun setExpanded(expand: Boolean) {
        if (expanded != expand) {
            expanded = expand
            listener?.onExpandChanged(expand)
        }
    }

    private fun scrollToClamped(y: Int) {
        val target = y.coerceIn(0, maxScroll())
        if (target != scrollY) {
            scrollTo(0, target)
            listener?.onScroll(target)
        }
    }

    private fun smoothScrollTo(y: Int) {
        scroller.forceFinished(true)
        scroller.startScroll(0, scrollY, 0, y - scrollY, 250)
        postInvalidateOnAnimation()
    }

    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollToClamped(scroller.currY)
            postInvalidateOnAnimation()
        }
    }
}
