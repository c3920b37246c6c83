package com.quaronia.finevideo.ui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * ViewPager that can play a swipe hint: [resetScroll] drags the current page a little towards the
 * next one and back, [stopScroll] ends the hint and leaves the pager on its page.
 */
class GuideViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    private var hintAnimator: ValueAnimator? = null
    private var lastOffset = 0f

    fun resetScroll() {
        stopScroll()
        if (width == 0 || !beginFakeDrag()) return
        lastOffset = 0f
        hintAnimator = ValueAnimator.ofFloat(0f, width / 3f, 0f).apply {
            duration = 1200L
            repeatCount = 1
            addUpdateListener {
                val offset = it.animatedValue as Float
                if (isFakeDragging) fakeDragBy(lastOffset - offset)
                lastOffset = offset
            }
            start()
        }
    }

    fun stopScroll() {
        hintAnimator?.cancel()
        hintAnimator = null
        if (isFakeDragging) {
            fakeDragBy(lastOffset)
            lastOffset = 0f
            endFakeDrag()
        }
    }

    override fun onDetachedFromWindow() {
        stopScroll()
        super.onDetachedFromWindow()
    }
}
