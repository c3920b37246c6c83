package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF

/**
 * A bitmap placed in an element container. It is drawn at [width] x [height] pixels, moved by its
 * centre, scaled, rotated and mirrored about that centre. isBackup marks an element made from the
 * template's stand-in picture rather than from the user's own photo.
 */
class BitmapElement(
    val context: Context,
    val bitmap: Bitmap,
    val width: Int,
    val height: Int,
    val isBackup: Boolean
) {
    var centerX = 0f
    var centerY = 0f
    var scale = 1f
    var rotation = 0f
    var flipped = false

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    /** Maps the bitmap's own pixels to the container's. */
    fun matrix(): Matrix {
        val matrix = Matrix()
        matrix.postScale(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
        matrix.postTranslate(-width / 2f, -height / 2f)
        matrix.postScale(if (flipped) -scale else scale, scale)
        matrix.postRotate(rotation)
        matrix.postTranslate(centerX, centerY)
        return matrix
    }

    fun draw(canvas: Canvas) {
        if (!bitmap.isRecycled) {
            canvas.drawBitmap(bitmap, matrix(), paint)
        }
    }

    /** Whether the container point (x, y) falls on the element. */
    fun contains(x: Float, y: Float): Boolean {
        val inverse = Matrix()
        if (!matrix().invert(inverse)) return false
        val point = floatArrayOf(x, y)
        inverse.mapPoints(point)
        return point[0] >= 0 && point[0] <= bitmap.width && point[1] >= 0 && point[1] <= bitmap.height
    }

    /** The element's axis-aligned bounds in the container. */
    fun bounds(): RectF {
        val rect = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        matrix().mapRect(rect)
        return rect
    }

    fun copy(): BitmapElement {
        val element = BitmapElement(context, bitmap, width, height, isBackup)
        element.centerX = centerX
        element.centerY = centerY
        element.scale = scale
        element.rotation = rotation
        element.flipped = flipped
        return element
    }
}
