package unnamed

import android.graphics.Bitmap

/**
 * Hands out the working bitmaps that views are drawn into, and frees them when the caller is done.
 */
object BitmapPool {

    fun obtain(width: Int, height: Int, config: Bitmap.Config): Bitmap =
        Bitmap.createBitmap(width, height, config)

    fun release(bitmap: Bitmap?) {
        if (bitmap != null && !bitmap.isRecycled) {
            bitmap.recycle()
        }
    }
}
