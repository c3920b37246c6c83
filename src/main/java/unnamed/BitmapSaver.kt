package unnamed

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

/**
 * Writes bitmaps to files, as PNG or JPEG.
 */
object BitmapSaver {

    fun scaleBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap? {
        if (width <= 0 || height <= 0 || bitmap.isRecycled) {
            return null
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }

    fun save(bitmap: Bitmap, path: String, isPNG: Boolean = false): Boolean {
        if (bitmap.isRecycled) {
            return false
        }
        val file = File(path)
        file.parentFile?.mkdirs()
        return try {
            FileOutputStream(file).use { output ->
                val format = if (isPNG) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
                bitmap.compress(format, 100, output)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
