package com.quaronia.finevideo.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/** RecyclerView that keeps scrolling by a fixed step every frame (16 ms) once [startPolling] is called. */
class AutoPollRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    private var stepX = 0
    private var stepY = 0
    private var polling = false

    private val pollTask = object : Runnable {
        override fun run() {
            if (!polling) return
            scrollBy(stepX, stepY)
            postDelayed(this, FRAME_MS)
        }
    }

    fun setScrollStep(dx: Int, dy: Int) {
        stepX = dx
        stepY = dy
    }

    fun startPolling() {
        stopPolling()
        polling = true
        postDelayed(pollTask, FRAME_MS)
    }

    fun stopPolling() {
        polling = false
        removeCallbacks(pollTask)
    }

    override fun onDetachedFromWindow() {
        stopPolling()
        super.onDetachedFromWindow()
    }

    private companion object {
        const val FRAME_MS = 16L
    }
}
