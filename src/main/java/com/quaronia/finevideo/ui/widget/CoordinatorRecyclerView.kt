package com.quaronia.finevideo.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * 与 CoordinatorLinearLayout 联动的列表：上滑时先让父布局收起顶部区域（至多 maxParentScrollRange），
 * 列表已在顶部时下拉先让父布局展开；手指的位置和抬起交给父布局（onParentMove）以便收起或展开到位，
 * 轻点（屏幕坐标）交给 onClickAt。
 */
class CoordinatorRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    interface OnCoordinatorListener {
        fun onScroll(offset: Int)

        fun onClickAt(x: Int, y: Int)

        fun onParentMove(x: Float, y: Float, action: Int)
    }

    private var listener: OnCoordinatorListener? = null
    private var parentScrollY = 0
    private var maxParentScrollRange = 0
    private var expand = true
    private var lastY = 0f
    private var downX = 0f
    private var downY = 0f
    private var movingParent = false
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    fun setOnCoordinatorListener(listener: OnCoordinatorListener?) {
        this.listener = listener
    }

    fun setCurrentParenScrollY(scrollY: Int) {
        parentScrollY = scrollY
    }

    fun setExpand(expand: Boolean) {
        this.expand = expand
    }

    fun setMaxParentScrollRange(range: Int) {
        maxParentScrollRange = range
    }

    fun resetScrollState() {
        movingParent = false
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastY = e.rawY
                downX = e.rawX
                downY = e.rawY
                movingParent = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = (lastY - e.rawY).toInt()
                lastY = e.rawY
                val parentCanCollapse = dy > 0 && parentScrollY < maxParentScrollRange
                val parentCanExpand = dy < 0 && parentScrollY > 0 && !canScrollVertically(-1)
                if (parentCanCollapse || parentCanExpand) {
                    movingParent = true
                    listener?.onScroll(dy)
                    listener?.onParentMove(e.rawX, e.rawY, e.actionMasked)
                    return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val wasMovingParent = movingParent
                listener?.onParentMove(e.rawX, e.rawY, e.actionMasked)
                movingParent = false
                if (wasMovingParent) {
                    if (scrollState == SCROLL_STATE_DRAGGING) return super.onTouchEvent(e)
                    val cancel = MotionEvent.obtain(e).apply { action = MotionEvent.ACTION_CANCEL }
                    super.onTouchEvent(cancel)
                    cancel.recycle()
                    return true
                }
                if (e.actionMasked == MotionEvent.ACTION_UP &&
                    abs(e.rawX - downX) < touchSlop && abs(e.rawY - downY) < touchSlop
                ) {
                    listener?.onClickAt(e.rawX.toInt(), e.rawY.toInt())
                }
            }
        }
        return super.onTouchEvent(e)
    }
}
