package com.quaronia.finevideo.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView
import com.quaronia.finevideo.utils.FileUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * 剪裁视图：图片铺满视图显示，可拖动、双指缩放（不小于铺满）；crop 把视图中看到的部分按目标尺寸
 * 输出为 jpg 文件，完成后在主线程回调文件路径。
 */
open class ClipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private val drawMatrix = Matrix()
    private var bitmap: Bitmap? = null
    private var minScale = 1f
    private var lastX = 0f
    private var lastY = 0f
    private val mainHandler = Handler(Looper.getMainLooper())

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            var factor = detector.scaleFactor
            val current = currentScale()
            if (current * factor < minScale) factor = minScale / current
            drawMatrix.postScale(factor, factor, detector.focusX, detector.focusY)
            keepCovered()
            return true
        }
    })

    init {
        scaleType = ScaleType.MATRIX
    }

    override fun setImageBitmap(bm: Bitmap?) {
        super.setImageBitmap(bm)
        bitmap = bm
        if (width > 0 && height > 0) fitToView() else post { fitToView() }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        fitToView()
    }

    private fun fitToView() {
        val bm = bitmap ?: return
        if (width == 0 || height == 0 || bm.width == 0 || bm.height == 0) return
        minScale = maxOf(width.toFloat() / bm.width, height.toFloat() / bm.height)
        drawMatrix.reset()
        drawMatrix.postScale(minScale, minScale)
        drawMatrix.postTranslate((width - bm.width * minScale) / 2f, (height - bm.height * minScale) / 2f)
        imageMatrix = drawMatrix
    }

    private fun currentScale(): Float {
        val values = FloatArray(9)
        drawMatrix.getValues(values)
        return values[Matrix.MSCALE_X]
    }

    /** 图片始终盖满视图 */
    private fun keepCovered() {
        val bm = bitmap ?: return
        val rect = RectF(0f, 0f, bm.width.toFloat(), bm.height.toFloat())
        drawMatrix.mapRect(rect)
        var dx = 0f
        var dy = 0f
        if (rect.left > 0) dx = -rect.left else if (rect.right < width) dx = width - rect.right
        if (rect.top > 0) dy = -rect.top else if (rect.bottom < height) dy = height - rect.bottom
        drawMatrix.postTranslate(dx, dy)
        imageMatrix = drawMatrix
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (bitmap == null) return super.onTouchEvent(event)
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_MOVE -> if (!scaleDetector.isInProgress && event.pointerCount == 1) {
                drawMatrix.postTranslate(event.x - lastX, event.y - lastY)
                keepCovered()
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_POINTER_UP -> {
                val index = if (event.actionIndex == 0) 1 else 0
                lastX = event.getX(index)
                lastY = event.getY(index)
            }
        }
        return true
    }

    /** 按目标宽高输出看到的部分，回调剪裁后的文件路径 */
    fun crop(source: Bitmap, targetWidth: Int, targetHeight: Int, callback: (String) -> Unit) {
        val outWidth = if (targetWidth > 0) targetWidth else width
        val outHeight = if (targetHeight > 0) targetHeight else height
        val matrix = Matrix(drawMatrix)
        if (width > 0 && height > 0) matrix.postScale(outWidth.toFloat() / width, outHeight.toFloat() / height)
        Thread {
            val result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888)
            Canvas(result).drawBitmap(source, matrix, null)
            val file = File(FileUtils.getTempDir(), "clip_${System.currentTimeMillis()}.jpg")
            val saved = try {
                FileOutputStream(file).use { result.compress(Bitmap.CompressFormat.JPEG, 95, it) }
            } catch (e: IOException) {
                e.printStackTrace()
                false
            }
            result.recycle()
            if (saved) mainHandler.post { callback(file.absolutePath) } else file.delete()
        }.start()
    }
}
