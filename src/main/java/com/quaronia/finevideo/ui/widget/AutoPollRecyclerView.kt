package com.quaronia.finevideo.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/** RecyclerView that keeps scrolling by a fixed step each frame once [startPolling] is called. */
class AutoPollRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    private var stepX = 0
    private var stepY = 0
    private var polling = false

    private val pollTask = object : Runnable {
        override fun run() {
            if (!polling) return
            scrollBy(stepX, stepY)
            postOnAnimation(this)
        }
    }

    fun setScrollStep(dx: Int, dy: Int) {
        stepX = dx
        stepY = dy
    }

    fun startPolling() {
        stopPolling()
        polling = true
        postOnAnimation(pollTask)
    }

    fun stopPolling() {
        polling = false
        removeCallbacks(pollTask)
    }

    override fun onDetachedFromWindow() {
        stopPolling()
        super.onDetachedFromWindow()
    }
}
