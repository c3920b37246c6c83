package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory

/**
 * Decodes image files into bitmaps.
 */
object BitmapLoader {

    fun loadBitmap(path: String?, mutable: Boolean): Bitmap? {
        if (path.isNullOrEmpty()) {
            return null
        }
        val options = BitmapFactory.Options()
        options.inMutable = mutable
        return BitmapFactory.decodeFile(path, options)
    }
}
