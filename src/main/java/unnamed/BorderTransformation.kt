package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.nio.ByteBuffer
import java.security.MessageDigest

/** Draws a border of [borderWidth] px in [borderColor] around the image's edge. */
class BorderTransformation(private val borderWidth: Float, private val borderColor: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val result = pool.get(toTransform.width, toTransform.height, toTransform.config ?: Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawBitmap(toTransform, 0f, 0f, null)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = borderWidth
            color = borderColor
        }
        val inset = borderWidth / 2
        canvas.drawRect(inset, inset, result.width - inset, result.height - inset, paint)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID.toByteArray())
        messageDigest.update(ByteBuffer.allocate(8).putFloat(borderWidth).putInt(borderColor).array())
    }

    override fun equals(other: Any?): Boolean =
        other is BorderTransformation && other.borderWidth == borderWidth && other.borderColor == borderColor

    override fun hashCode(): Int = ID.hashCode() * 31 + borderWidth.hashCode() * 17 + borderColor

    private companion object {
        const val ID = "unnamed.BorderTransformation"
    }
}
