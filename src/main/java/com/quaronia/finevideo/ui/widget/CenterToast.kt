package com.quaronia.finevideo.ui.widget

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.quaronia.finevideo.R
import razerdp.basepopup.BasePopupWindow

/**
 * A toast shown in the middle of the screen as a popup that closes itself after [DURATION_MILLIS].
 */
class CenterToast(context: Context) : BasePopupWindow(context) {

    companion object {
        const val DURATION_MILLIS = 2000L
    }

    private var textView: TextView? = null

    private val dismissRunnable = Runnable { if (isShowing) dismiss() }

    init {
        setContentView(createPopupById(R.layout.substitute_dialog_center_toast))
        setBackgroundColor(Color.TRANSPARENT)
        setOutSideTouchable(true)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        textView = contentView as TextView
    }

    fun showToast(text: CharSequence?) {
        textView?.text = text
        showPopupWindow()
        textView?.removeCallbacks(dismissRunnable)
        textView?.postDelayed(dismissRunnable, DURATION_MILLIS)
    }

    fun showText(text: CharSequence?) = showToast(text)

    fun show(text: CharSequence?) = showToast(text)
}
