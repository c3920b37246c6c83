package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.quaronia.finevideo.utils.FileUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import top.zibin.luban.OnCompressListener

/**
 * Compresses one image on the io scheduler into the temp directory and reports to the listener on
 * the main thread. Images under 100 KB are passed on as they are; larger ones are sampled down so
 * that their longer side stays near 1280 pixels and written as JPEG.
 */
object ImageCompressor {
    private const val IGNORE_BELOW_BYTES = 100 * 1024L
    private const val LONG_SIDE = 1280
    private const val QUALITY = 80

    @JvmStatic
    fun compress(context: Context, path: String, listener: OnCompressListener) {
        listener.onStart()
        Observable.fromCallable { compressFile(path) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ file -> listener.onSuccess(file) }, { error -> listener.onError(error) })
    }

    private fun compressFile(path: String): File {
        val source = File(path)
        if (!source.isFile) {
            throw IllegalArgumentException("not a file: $path")
        }
        if (source.length() <= IGNORE_BELOW_BYTES) {
            return source
        }
        val bounds = BitmapFactory.Options()
        bounds.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, bounds)
        var sampleSize = 1
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sampleSize * 2) >= LONG_SIDE) {
            sampleSize *= 2
        }
        val options = BitmapFactory.Options()
        options.inSampleSize = sampleSize
        val bitmap = BitmapFactory.decodeFile(path, options) ?: throw IllegalStateException("cannot decode: $path")
        val target = File(FileUtils.getTempDir(), System.currentTimeMillis().toString() + ".jpg")
        FileOutputStream(target).use { bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, it) }
        bitmap.recycle()
        return target
    }
}
