package com.obbetor.camera.utils

import android.media.MediaScannerConnection
import com.blankj.utilcode.util.Utils
import com.quaronia.finevideo.utils.FileUtils
import java.io.File

/**
 * The camera screens' file helpers: the app's cache and resource folders, file checks, and saving
 * a result into the public album.
 */
object NiceFileUtils {

    /** The cache folder's path, without a trailing separator. */
    val cacheDir: String
        get() = FileUtils.getCacheDirPath()

    fun cacheDirPath(): String = FileUtils.getCacheDirPath()

    /** Where bundled resources (copied out of the assets) are kept. */
    fun getResourceDir(): String {
        val dir = File(FileUtils.getRootDir(), "resource")
        if (!dir.exists()) dir.mkdirs()
        return dir.absolutePath
    }

    fun isFileExists(path: String?): Boolean = FileUtils.isFileExists(path)

    fun exists(path: String?): Boolean = isFileExists(path)

    /** A new file name from the current time, e.g. "1700000000000.jpg". */
    fun newFileName(suffix: String): String = "${System.currentTimeMillis()}$suffix"

    /**
     * Copies source into the album folder as fileName and has the media scanner index it.
     * Returns the saved file's path, or an empty string when the copy failed.
     */
    fun saveToGallery(source: File, fileName: String): String {
        val targetPath = FileUtils.getAlbumDirPath() + File.separator + fileName
        if (!FileUtils.copyFile(source, targetPath)) {
            return ""
        }
        MediaScannerConnection.scanFile(Utils.getApp(), arrayOf(targetPath), null, null)
        return targetPath
    }
}
