package unnamed

import android.content.Context
import android.media.MediaScannerConnection
import com.quaronia.finevideo.utils.FileUtils
import java.io.File
import kotlin.concurrent.thread

/**
 * Saves an image file into the public album on a worker thread and reports through the callback
 * (on that thread) whether the copy succeeded.
 */
object ImageSaveHelper {

    fun save(context: Context, path: String?, callback: BooleanCallback) {
        val appContext = context.applicationContext
        thread {
            val source = if (path.isNullOrEmpty()) null else File(path)
            if (source == null || !source.isFile) {
                callback.onResult(false)
                return@thread
            }
            val extension = source.extension.ifEmpty { "jpg" }
            val targetPath = FileUtils.newFileName(".$extension")
            val copied = FileUtils.copyFile(source, targetPath)
            if (copied) {
                MediaScannerConnection.scanFile(appContext, arrayOf(targetPath), null, null)
            }
            callback.onResult(copied)
        }
    }
}
