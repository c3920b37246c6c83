package com.quaronia.finevideo.utils

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.Utils
import com.quaronia.finevideo.ui.activity.copyBackgroundVideo
import java.io.File
import java.io.RandomAccessFile
import kotlin.jvm.internal.Ref

/**
 * The app's folders and file helpers. Private files live under the app's external files folder
 * (its internal one when there is no external storage), caches under its cache folder, and
 * results the user keeps in the public DCIM/Camera folder. Every folder getter creates its
 * folder and returns its path without a trailing separator.
 */
object FileUtils {

    val instance: FileUtils
        get() = this

    private val app: Context
        get() = Utils.getApp()

    private fun dir(file: File): String {
        if (!file.exists()) file.mkdirs()
        return file.absolutePath
    }

    // ---- private app folders ----

    fun getRootDir(): String = dir(app.getExternalFilesDir(null) ?: app.filesDir)

    fun getStorageDir(): String = getRootDir()

    fun getDownloadDir(): String = dir(File(getRootDir(), "download"))

    fun getDownloadPath(): String = getDownloadDir()

    fun getDownloadDirectory(): String = getDownloadDir()

    fun getVideoDir(): String = dir(File(getRootDir(), "video"))

    fun getImageOutputDir(): String = dir(File(getRootDir(), "image"))

    fun getGifDir(): String = dir(File(getRootDir(), "gif"))

    fun getSplashDir(): String = dir(File(getRootDir(), "splash"))

    fun getFontFilePath(fileName: String): String = File(dir(File(getRootDir(), "font")), fileName).absolutePath

    /** Where material zips are unpacked, one folder per material. */
    fun getMaterialUnzipDir(): String = dir(File(getRootDir(), "material"))

    fun getMaterialDir(folderName: String): String = File(getMaterialUnzipDir(), folderName).absolutePath

    fun getMaterialDownloadDir(): String = dir(File(getRootDir(), "material_zip"))

    /** The update package of [versionName]. */
    fun getApkPath(versionName: String): String = File(dir(File(getRootDir(), "apk")), "$versionName.apk").absolutePath

    fun apkPath(versionName: String): String = getApkPath(versionName)

    fun getApkFile(versionName: String): String = getApkPath(versionName)

    fun installApk(context: Context, filePath: String) {
        AppUtils.installApp(filePath)
    }

    // ---- caches: the settings page measures and clears getCacheDirPath() ----

    fun getCacheDirPath(): String = dir(app.externalCacheDir ?: app.cacheDir)

    fun getCacheDir(): String = getCacheDirPath()

    @get:JvmName("cacheDirValue")
    val cacheDir: String
        get() = getCacheDirPath()

    fun getCachePath(): String = getCacheDirPath()

    fun getVideoCacheDir(): String = dir(File(getCacheDirPath(), "video"))

    fun getTempDir(): String = dir(File(getCacheDirPath(), "temp"))

    fun getAssetCacheDir(): String = dir(File(getCacheDirPath(), "asset"))

    fun assetCacheDir(): String = getAssetCacheDir()

    /** The AI effect cache folder, ending with a separator so that a file name can follow. */
    fun getCacheSubdir(): String = dir(File(getCacheDirPath(), "effect")) + File.separator

    fun ensureCacheDir(path: String) = createDirIfNeeded(path)

    /** Copies the VIP page's background video out of the assets; false when the copy failed. */
    suspend fun copyVipBackgroundVideo(): Boolean {
        val result = Ref.BooleanRef()
        copyBackgroundVideo(result)
        return result.element
    }

    // ---- the public album ----

    fun getAlbumDirPath(): String =
        dir(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera"))

    fun albumDir(): String = getAlbumDirPath()

    fun getSaveDir(): String = getAlbumDirPath()

    fun saveDir(): String = getAlbumDirPath()

    fun getSavePath(): String = getAlbumDirPath()

    /** A new album file named by the current time, e.g. ".../DCIM/Camera/1700000000000.mp4". */
    fun newFileName(suffix: String): String =
        getAlbumDirPath() + File.separator + System.currentTimeMillis() + suffix

    fun createPublicFileName(suffix: String): String = newFileName(suffix)

    fun generateOutputPath(suffix: String): String = newFileName(suffix)

    fun generateDcimPath(fileName: String): String = getAlbumDirPath() + File.separator + fileName

    // ---- files ----

    fun createDirIfNeeded(path: String) {
        val file = File(path)
        if (!file.exists()) file.mkdirs()
    }

    fun ensureDir(path: String) = createDirIfNeeded(path)

    fun isFileExists(path: String?): Boolean = !path.isNullOrEmpty() && File(path).exists()

    fun exists(path: String?): Boolean = isFileExists(path)

    fun fileExists(path: String?): Boolean = isFileExists(path)

    /** A file that is there and not empty. */
    fun isFileValid(path: String?): Boolean =
        !path.isNullOrEmpty() && File(path).let { it.isFile && it.length() > 0 }

    fun isValidFile(path: String?): Boolean = isFileValid(path)

    /** Copies [src] over whatever is at [destPath]; false when it failed. */
    fun copyFile(src: File, destPath: String): Boolean = com.blankj.utilcode.util.FileUtils.copy(src, File(destPath))

    /** Deletes a file, or a folder with all it holds. */
    fun deleteFile(path: String?): Boolean = com.blankj.utilcode.util.FileUtils.delete(path)

    fun deleteDir(path: String?): Boolean = deleteFile(path)

    /** Empties a folder and keeps it. */
    fun clearDir(path: String?): Boolean = com.blankj.utilcode.util.FileUtils.deleteAllInDir(path)

    /** Bytes in a file, or in a folder and all it holds. */
    fun getFolderSize(file: File): Long = com.blankj.utilcode.util.FileUtils.getLength(file)

    fun getFileSize(file: File): Long = getFolderSize(file)

    fun fileLength(path: String): Long = File(path).length()

    /** e.g. 1536 gives "1.500KB". */
    fun formatSize(size: Long): String = ConvertUtils.byte2FitMemorySize(size)

    /** [length] bytes of the file at [path] from [offset]. */
    fun readBytes(path: String, offset: Int, length: Int): ByteArray {
        val bytes = ByteArray(length)
        RandomAccessFile(path, "r").use { raf ->
            raf.seek(offset.toLong())
            raf.readFully(bytes)
        }
        return bytes
    }

    /** Writes [bitmap] as a JPEG to [path]; false when it failed. */
    fun saveBitmap(bitmap: Bitmap, path: String): Boolean = ImageUtils.save(bitmap, path, Bitmap.CompressFormat.JPEG)
}
