package com.quaronia.finevideo.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * 封面选择的图片视图：可拖动、缩放图片；手指按下时上层的遮罩视图（alpha view）变半透明，
 * 便于看清下面的图片，松开后恢复。
 */
class CopeImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ClipView(context, attrs) {

    private var alphaView: View? = null

    fun setAlpahView(view: View?) {
        alphaView = view
    }

    fun setImageFromFilePath(bitmap: Bitmap?) {
        setImageBitmap(bitmap)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> alphaView?.alpha = 0.5f
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> alphaView?.alpha = 1f
        }
        return super.onTouchEvent(event)
    }
}
