// Stand-in for the Luban image compression library (top.zibin:Luban), which no registry here serves.
package top.zibin.luban

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream

/**
 * Compresses images into a target folder: files no larger than the ignore size are returned as they
 * are, the others are decoded at a reduced sample size and written again as JPEG (PNG when alpha is
 * kept).
 */
class Luban private constructor(private val builder: Builder) {

    class Builder internal constructor(private val context: Context) {
        internal var targetDir: String? = null
        internal var ignoreSizeKb = 100
        internal var focusAlpha = false
        internal val sources = ArrayList<File>()

        fun setTargetDir(targetDir: String?): Builder {
            this.targetDir = targetDir
            return this
        }

        /** Files of at most [sizeKb] kilobytes are not compressed. */
        fun ignoreBy(sizeKb: Int): Builder {
            this.ignoreSizeKb = sizeKb
            return this
        }

        /** Keeps the alpha channel by writing PNG instead of JPEG. */
        fun setFocusAlpha(focusAlpha: Boolean): Builder {
            this.focusAlpha = focusAlpha
            return this
        }

        fun load(file: File): Builder {
            sources.add(file)
            return this
        }

        fun load(path: String): Builder {
            sources.add(File(path))
            return this
        }

        /** Compresses every loaded file on the calling thread and returns the results in order. */
        fun get(): List<File> {
            val dir = File(targetDir ?: context.cacheDir.absolutePath)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            return Luban(this).compressAll(dir)
        }
    }

    private fun compressAll(dir: File): List<File> {
        val results = ArrayList<File>()
        builder.sources.forEachIndexed { index, source ->
            results.add(compress(source, dir, index))
        }
        return results
    }

    private fun compress(source: File, dir: File, index: Int): File {
        if (source.length() <= builder.ignoreSizeKb * 1024L) {
            return source
        }
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(source.absolutePath, bounds)
        val options = BitmapFactory.Options().apply {
            inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight)
        }
        val bitmap = BitmapFactory.decodeFile(source.absolutePath, options) ?: return source
        val extension = if (builder.focusAlpha) ".png" else ".jpg"
        val target = File(dir, "${System.currentTimeMillis()}_$index$extension")
        FileOutputStream(target).use { stream ->
            val format = if (builder.focusAlpha) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
            bitmap.compress(format, 60, stream)
        }
        bitmap.recycle()
        return target
    }

    /** Halves the image until its longer side is at most 1280 pixels. */
    private fun sampleSize(width: Int, height: Int): Int {
        var sample = 1
        val longSide = maxOf(width, height)
        while (longSide / sample > 1280) {
            sample *= 2
        }
        return sample
    }

    companion object {
        @JvmStatic
        fun with(context: Context): Builder = Builder(context)
    }
}
