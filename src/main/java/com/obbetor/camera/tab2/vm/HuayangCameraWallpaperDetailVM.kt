/*
 * Backs a wallpaper detail screen. loadFromIntent picks the image source from intent extras:
 * either a prebuilt wallpaper item, or a local media path that is optionally sent through a remote
 * style-transfer request. The request returns a Base64 image, which is written to a timestamped
 * .jpg in a cache directory; that path then replaces sourcePath and is published through
 * processedPath. saveImage later saves whatever sourcePath holds, either passing it straight to
 * ImageSaveHelper or, for paths ending in .jpg, first fetching the file through Glide. Results
 * reach the UI only through the LiveData fields, which background work updates with postValue.
 */
package com.obbetor.camera.tab2.vm

import android.content.Context
import android.content.Intent
import android.os.Environment
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeNetLife
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.drake.net.scope.AndroidScope
import com.obbetor.camera.tab2.bean.HyCameraWallpaperFilterInfo
import com.obbetor.camera.tab2.bean.HyCameraWallpaperItemInfo
import com.quaronia.business.net.BDNetHelper
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.BooleanCallback
import unnamed.ImageSaveHelper
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class HuayangCameraWallpaperDetailVM : ViewModel() {

    /**
     * Path or URL that saveImage will save. loadFromIntent sets it, and a finished style transfer
     * overwrites it with the path of the written file.
     */
    var sourcePath = ""

    private val _saveResult = MutableLiveData<Boolean>()
    val saveResult: LiveData<Boolean> get() = _saveResult

    private val _processedPath = MutableLiveData<String>()
    val processedPath: LiveData<String> get() = _processedPath

    private val _wallpaperItem = MutableLiveData<HyCameraWallpaperItemInfo>()
    val wallpaperItem: LiveData<HyCameraWallpaperItemInfo> get() = _wallpaperItem

    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> get() = _errorMessage

    private val _processing = MutableLiveData<Boolean>()
    val processing: LiveData<Boolean> get() = _processing

    /**
     * Resolves the output folder on every read. It uses the app's external cache dir, creating it
     * if missing; if that is null or still absent, it falls back to a HyCameraWallpaper folder
     * under external storage.
     */
    private val wallpaperDirectory: String
        get() {
            var wallpaperDirectoryDir = Utils.getApp().externalCacheDir
            if (wallpaperDirectoryDir != null) {
                if (!wallpaperDirectoryDir.isDirectory || !wallpaperDirectoryDir.exists()) {
                    wallpaperDirectoryDir.mkdirs()
                }
            }
            if (wallpaperDirectoryDir == null || !wallpaperDirectoryDir.exists()) {
                wallpaperDirectoryDir = File(Environment.getExternalStorageDirectory(), "HyCameraWallpaper")
                if (!wallpaperDirectoryDir.isDirectory || !wallpaperDirectoryDir.exists()) {
                    wallpaperDirectoryDir.mkdirs()
                }
            }
            return wallpaperDirectoryDir.absolutePath
        }

    fun saveImage(context: Context) {
        // Sources not ending in .jpg go to ImageSaveHelper as they are. A style-transfer result is
        // named wallpaper_<millis>.jpg, so it always takes the Glide branch.
        if (!sourcePath.endsWith(".jpg")) {
            ImageSaveHelper.save(context, sourcePath, object : BooleanCallback {
                override fun onResult(success: Boolean) {
                    _saveResult.postValue(success)
                }
            })
        } else {
            // .jpg sources are first fetched to a local file through Glide
            Glide.with(context).asFile().load(sourcePath)
                .addListener(ImageLoadListener(context, this)).submit()
        }
    }

    /**
     * The item extra takes precedence: when it is present, its wallpaper_img becomes the source,
     * and the media path and filter extras are ignored.
     */
    fun loadFromIntent(intent: Intent) {
        val itemInfo = intent.getSerializableExtra("key_wallpaper_item_info") as HyCameraWallpaperItemInfo?
        if (itemInfo != null) {
            sourcePath = itemInfo.wallpaper_img
            _wallpaperItem.value = itemInfo
            return
        }

        val mediaPath = intent.getStringExtra("key_wallpaper_media_path")
        val filterInfo = intent.getSerializableExtra("key_wallpaper_filter_info") as HyCameraWallpaperFilterInfo?

        if (mediaPath.isNullOrEmpty()) return

        sourcePath = mediaPath

        // Without a filter, the media path is published for display directly. With a filter, the
        // request's scope is kept so that onCleared can cancel it.
        if (filterInfo != null) {
            scope = executeStyleTransfer(mediaPath, filterInfo)
        } else {
            _processedPath.value = mediaPath
        }
    }

    var scope: AndroidScope? = null
    override fun onCleared() {
        super.onCleared()
        this.scope?.cancel()
    }

    /**
     * Reads the whole image into memory, Base64-encodes it without line breaks, and sends it with
     * the filter's action to BDNetHelper.requestStyleTrans. A null image or a failed file write
     * posts an error message and clears processing.
     */
    private fun executeStyleTransfer(mediaPath: String, filterInfo: HyCameraWallpaperFilterInfo)
    :AndroidScope = scopeNetLife {
        _processing.postValue(true)

        val imageFile = FileUtils.getFileByPath(mediaPath)
        val imageBase64 = Base64.encodeToString(imageFile.readBytes(), Base64.NO_WRAP)

        val option = filterInfo.filterAction

        val response = BDNetHelper.requestStyleTrans(imageBase64, option)
        val resultBase64 = response.image
        if (resultBase64 == null) {
            _errorMessage.postValue("滤镜处理失败")
            _processing.postValue(false)
            return@scopeNetLife
        }

        val resultPath = writeBase64ToFile(resultBase64)
        if (resultPath.isEmpty()) {
            _errorMessage.postValue("滤镜处理失败")
            _processing.postValue(false)
            return@scopeNetLife
        }

        sourcePath = resultPath
        _processedPath.postValue(resultPath)
        _processing.postValue(false)
    }.catch{
        // An exception thrown anywhere in the block ends up here, and this handler only clears
        // processing; it posts no error message.
        _processing.postValue(false)
    }

    private suspend fun writeBase64ToFile(base64: String): String {
        return withContext(Dispatchers.IO) {
            // The name uses the current time in milliseconds, so successive results are written to
            // separate files.
            val outputPath = wallpaperDirectory + File.separator + "wallpaper_" + System.currentTimeMillis() + ".jpg"
            val outputFile = File(outputPath)
            try {
                FileOutputStream(outputFile).use { outputStream ->
                    val decodedBytes = Base64.decode(base64, Base64.NO_WRAP)
                    outputStream.write(decodedBytes)
                    outputStream.flush()
                }
                // On failure the function returns an empty string, which executeStyleTransfer
                // detects with isEmpty.
                outputPath
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }
    }

    /**
     * Glide listener for the .jpg save path. On a load failure it posts false; when the file is
     * ready, it passes the file's path to ImageSaveHelper and posts that outcome. Returning false
     * lets Glide carry on with its normal handling.
     */
    internal class ImageLoadListener(private val context: Context, private val vm: HuayangCameraWallpaperDetailVM) : RequestListener<File> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<File>,
            isFirstResource: Boolean
        ): Boolean {
            vm._saveResult.postValue(false)
            return false
        }

        override fun onResourceReady(
            resource: File,
            model: Any,
            target: Target<File>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            ImageSaveHelper.save(context, resource?.absolutePath, SaveCallback(vm))
            return false
        }

        internal class SaveCallback(private val vm: HuayangCameraWallpaperDetailVM) : BooleanCallback {
            override fun onResult(success: Boolean) {
                vm._saveResult.postValue(success)
            }
        }
    }
}
