/*
 * Draws one decoded image file through two matrices. Whenever the file or the view size changes,
 * fitBitmap rebuilds baseMatrix so the image covers the view and is centred. onDraw then applies
 * postMatrix on top of it; both matrices are public.
 */
package com.quaronia.finevideo.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Shows a template's material image: [baseMatrix] fits the image into the view, [postMatrix] holds the
 * user's move and scale on top of it.
 */
class TemplateImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    val baseMatrix = Matrix()
    val postMatrix = Matrix()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private var bitmap: Bitmap? = null

    var filePath: String? = null
        set(value) {
            field = value
            // An empty path, or a file that fails to decode, leaves no bitmap, so nothing is
            // drawn.
            bitmap = if (value.isNullOrEmpty()) null else BitmapFactory.decodeFile(value)
            fitBitmap()
            invalidate()
        }

    val viewWidth: Float
        get() = width.toFloat()

    val viewHeight: Float
        get() = height.toFloat()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        fitBitmap()
    }

    private fun fitBitmap() {
        val source = bitmap ?: return
        // Before layout the size is zero; onSizeChanged calls this again once the size is known.
        if (width <= 0 || height <= 0) return
        // The larger ratio makes the image cover the view. For example, a 100x200 image in a
        // 300x300 view scales by 3 to 300x600 and is shifted up by 150.
        val scale = maxOf(viewWidth / source.width, viewHeight / source.height)
        baseMatrix.reset()
        baseMatrix.postScale(scale, scale)
        baseMatrix.postTranslate((viewWidth - source.width * scale) / 2f, (viewHeight - source.height * scale) / 2f)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val source = bitmap ?: return
        // A copy keeps baseMatrix free of postMatrix, so the fit and the user's change stay apart
        // between draws.
        val matrix = Matrix(baseMatrix)
        matrix.postConcat(postMatrix)
        canvas.drawBitmap(source, matrix, paint)
    }
}
