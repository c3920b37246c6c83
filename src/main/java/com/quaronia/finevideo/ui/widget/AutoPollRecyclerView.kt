package com.quaronia.finevideo.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView that scrolls itself by a fixed step every frame once [startPoll] is called, until
 * [stopPoll] or until it leaves the window.
 */
class AutoPollRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private var stepX = 0
    private var stepY = 0
    private var polling = false

    private val pollTask = object : Runnable {
        override fun run() {
            if (!polling) return
            scrollBy(stepX, stepY)
            postDelayed(this, FRAME_MILLIS)
        }
    }

    fun setPollStep(dx: Int, dy: Int) {
        stepX = dx
        stepY = dy
    }

    fun startPoll() {
        if (polling) return
        polling = true
        postDelayed(pollTask, FRAME_MILLIS)
    }

    fun stopPoll() {
        polling = false
        removeCallbacks(pollTask)
    }

    override fun onDetachedFromWindow() {
        stopPoll()
        super.onDetachedFromWindow()
    }

    private companion object {
        const val FRAME_MILLIS = 16L
    }
}
