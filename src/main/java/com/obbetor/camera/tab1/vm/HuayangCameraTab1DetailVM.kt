/*
 * Turns a picked image into a cutout portrait by sending it to a remote segmentation service and
 * saving the returned image locally. requestSegmentPortraitPic runs the flow on the IO dispatcher.
 * It Base64-encodes the file and calls TCNetHelper. It then either writes the returned Base64
 * image into a cache directory and posts the path to resultImage, or maps the service error to a
 * message and posts it to errorMessage. Every outcome ends by posting false to loading.
 */
package com.obbetor.camera.tab1.vm

import android.os.Environment
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeNetLife
import com.blankj.utilcode.util.UriUtils
import com.blankj.utilcode.util.Utils
import com.drake.net.scope.AndroidScope
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.business.bean.ClonedVideoDetailResponse
import com.quaronia.business.net.TCNetHelper
import com.quaronia.business.net.bean.TCVisualError
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.Logger2
import unnamed.ErrorMessage as ServerError

open class HuayangCameraTab1DetailVM : ViewModel() {

    companion object {
        const val TAG = "DuoDuoSpecialEffectDetailVM"

        /**
         * Prefers the app-specific external files directory, creating it when missing, and falls
         * back to a DCIM/DuoDuo folder only when that directory is null or still absent after
         * mkdirs.
         */
        private fun getCacheDir(): String {
            // /storage/emulated/0/Android/data/<package>/files/
            val externalCache = Utils.getApp().getExternalFilesDir(null)
            if (null != externalCache) {
                if (!externalCache.isDirectory || !externalCache.exists()) {
                    externalCache.mkdirs()
                }
            }
            return if (null != externalCache && externalCache.exists()) {
                externalCache.absolutePath
            } else {
                // /storage/emulated/0/DCIM/DuoDuo
                getStorageDir()
            }
        }

        /**
         * Creates only the last folder level and returns the path even if creation failed or
         * threw, so the returned directory may not exist.
         */
        private fun getStorageDir(): String {
            val envDir = Environment.getExternalStorageDirectory()
            val dir: String = envDir.absolutePath +
                    File.separator + Environment.DIRECTORY_DCIM +
                    File.separator + "DuoDuo"
            try {
                val file = File(dir)
                if (!file.exists()) {
                    file.mkdir()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return dir
        }
    }

    var hasError = false
    var converting = false

    val title = "抠图项编辑"

    private val _videoDetail = MutableLiveData<ClonedVideoDetailResponse>()
    val videoDetail: LiveData<ClonedVideoDetailResponse> get() = _videoDetail

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> get() = _loading

    private val _resultImage = MutableLiveData<String>()
    val resultImage: LiveData<String> get() = _resultImage

    /**
     * UnPeekLiveData starts empty and does not replay an earlier value to observers that attach
     * later, so an old error is not shown again.
     */
    private val _errorMessage = UnPeekLiveData("")
    val errorMessage: ProtectedUnPeekLiveData<String> get() = _errorMessage

    fun getFallbackHint(): String = "转换失败，请尝试使用其他图片"

    fun handleServerError(serverError: ServerError) {
        Logger2.e(TAG, "serverMsg = ${serverError.reason}")
        postError(serverError.message)
    }

    private fun postError(error: String) {
        _errorMessage.postValue(error)
    }

    /**
     * When the response has neither an image nor an error, only loading is posted. The path posted
     * to resultImage is empty if writing the file failed.
     */
    fun requestSegmentPortraitPic(filePath: String): AndroidScope {
        return scopeNetLife(Dispatchers.IO) {
            val base64Portrait = encodeFileToBase64(filePath)
            val detectResponse = TCNetHelper.detectSegmentPortraitPic(base64Portrait)
            val tcSegmentPortraitPicChildResponse = detectResponse.response
            val resultImage = tcSegmentPortraitPicChildResponse.resultImage
            val error = tcSegmentPortraitPicChildResponse.error

            if (null == resultImage) {
                if (null != error) {
                    Logger2.e(
                        TAG,
                        "请求错误, code = ${error.code}, msg = ${error.message}"
                    )
                    handleVisualError(error)
                    _loading.postValue(false)
                }
            } else {
                val newFileInfo = saveFileFromBase64(resultImage)
                _resultImage.postValue(newFileInfo)
            }

        }.catch {
            postError("转换失败, 请稍候重试")
        }.finally {
            _loading.postValue(false)
        }
    }

    private fun encodeFileToBase64(filePath: String): String {
        return Base64.encodeToString(
            UriUtils.uri2Bytes(UriUtils.file2Uri(File(filePath))),
            Base64.NO_WRAP
        )
    }

    /**
     * The mapped ServerError goes through handleServerError, which logs its reason and posts only
     * its message.
     */
    fun handleVisualError(error: TCVisualError) {
        val mapVisualError = TCNetHelper.mapVisualError(error, getFallbackHint())
        handleServerError(mapVisualError)
    }

    // Returns the saved file path, or an empty string if writing failed
    private suspend fun saveFileFromBase64(base64Str: String): String = withContext(Dispatchers.IO) {
        // The millisecond timestamp gives each save a new name, CacheImageMatting_<millis>.jpg,
        // unless two saves share a millisecond.
        val saveFileName = "CacheImageMatting_${System.currentTimeMillis()}.jpg"
        val cacheDir = getCacheDir()
        var saveFilePath = "$cacheDir${File.separator}$saveFileName"
        try {
            val saveFile = File(saveFilePath)
            val fos = FileOutputStream(saveFile)
            // The inner finally closes the stream even when decoding or writing throws. The outer
            // catch then turns the failure into an empty path.
            try {
                val decodedBytes = Base64.decode(base64Str, Base64.NO_WRAP)
                fos.write(decodedBytes)
                fos.flush()
            } finally {
                fos.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            saveFilePath = ""
        }
        saveFilePath
    }

}
