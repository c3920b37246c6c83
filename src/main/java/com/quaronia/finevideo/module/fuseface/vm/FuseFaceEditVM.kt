/*
 * Drives a face-fusion editing screen. requestFuseFace adds a picked photo to the image list,
 * Base64-encodes it and sends it to TCNetHelper's fusion service on the IO dispatcher. A returned
 * image is cached in pathCache under the original path and posted to imagePath. Error replies and
 * exceptions both reach onRequestFailed through reportError, which takes the photo back out of the
 * list and posts a toast. currentFilePath links these steps: selectImage, saveToLibrary and
 * getTempFilePath all read the cache through it, so it must name the photo whose result is wanted.
 */
package com.quaronia.finevideo.module.fuseface.vm

import android.content.Intent
import android.util.Base64
import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeNetLife
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.UriUtils
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.business.bean.MergeInfo
import com.quaronia.business.net.TCNetHelper
import com.quaronia.business.net.bean.TCVisualError
import com.quaronia.finevideo.mvp.model.VideoDetailModel
import com.quaronia.finevideo.mvp.model.db.UploadVideo
import com.quaronia.finevideo.utils.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.util.Date
import kotlin.random.Random
import unnamed.EventBus
import unnamed.EventMessage
import unnamed.Logger
import unnamed.Logger2
import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.VideoEffectTracker
import unnamed.ViewHelper
import unnamed.ErrorMessage

class FuseFaceEditVM : ViewModel() {

    /**
     * Read only when saving; if it is null, saveToLibrary still writes the file but stops before
     * the UploadVideo record and the result Intent.
     */
    var videoDetail: VideoDetailModel? = null

    /** Set once the made picture has become the phone's wallpaper. */
    var isWallpaperApplied = false

    /**
     * 是否在loading中
     */
    val loading = UnPeekLiveData(false)

    /**
     * Holds the fused result for the selected photo, taken from pathCache; it is empty when the
     * selected photo has no cached result yet or the list becomes empty.
     */
    val imagePath = UnPeekLiveData<String>()

    /**
     * Set only once per request, to a random start value; nothing in this class advances it
     * afterwards.
     */
    val progress = UnPeekLiveData<Int>()

    /**
     * 提示信息
     */
    private val _toastMessage = UnPeekLiveData("")
    val toastMessage: ProtectedUnPeekLiveData<String> get() = _toastMessage

    /**
     * Posted only after a save succeeds and the UploadVideo row is stored.
     */
    private val _resultIntent = UnPeekLiveData<Intent>()
    val resultIntent: ProtectedUnPeekLiveData<Intent> get() = _resultIntent

    /**
     * 当前选中的原始图片路径
     */
    private var currentFilePath = ""

    /**
     * Holds original photo paths in request order; the same instance is changed in place and
     * posted again, so observers receive the same object each time.
     */
    private val _imageList = UnPeekLiveData<ArrayList<String>>(arrayListOf())
    val imageList: ProtectedUnPeekLiveData<ArrayList<String>> get() = _imageList

    /**
     * An entry appears only after a successful fusion, so a path can be in _imageList with no
     * entry while its request is still running.
     */
    private val pathCache = hashMapOf<String, String>()

    private val _selectedIndex = UnPeekLiveData(0)
    val selectedIndex: ProtectedUnPeekLiveData<Int> get() = _selectedIndex

    /**
     * Deletes the entry and its cached result, then selects the new last item rather than a
     * neighbour: deleting index 1 of three photos selects index 1, the old third photo. A position
     * outside the list throws from removeAt.
     */
    fun deleteImage(currentPosition: Int) {

        val currentList = currentImageList()
        // This local shadows the field, which is why the empty-list branch has to write
        // this.currentFilePath.
        val currentFilePath = currentList[currentPosition]
        currentList.removeAt(currentPosition)
        removeCachedPath(currentFilePath)
        _imageList.postValue(currentList)

        val lastPosition = currentList.lastIndex
        if (lastPosition >= 0) {
            selectImage(lastPosition)
        } else {
            // 没有一张时
            this.currentFilePath = ""
            imagePath.postValue("")
        }

    }

    /**
     * Out-of-range positions, including -1 from an empty list, are ignored. The index is posted
     * even when that photo is already current, but the picture is posted again only when the path
     * changes.
     */
    fun selectImage(position: Int) {

        if (position>= 0 && position<= currentImageList().lastIndex) {

            // 更新位置
            _selectedIndex.postValue(position)

            if (currentImageList()[position] == currentFilePath) return

            val filePath = currentImageList()[position]
            currentFilePath = filePath
            imagePath.postValue(getCachedPath(filePath))

        }

    }

    /**
     * Shows a toast and does nothing else when no photo is selected or the selected photo has no
     * fused result yet.
     */
    fun saveToLibrary(setAsWallpaper: Boolean = false) {

        if (currentFilePath.isEmpty() || getCachedPath(currentFilePath).isEmpty()) {
            _toastMessage.postValue(StringDecoder.decode("", ""))
            return
        }

        val cachedPath = getCachedPath(currentFilePath)

        viewModelScope.launch {

            val destPath = saveFileFromBase64(cachedPath)

            // saveFileFromBase64 returns an empty string on any write failure, so the flow ends
            // here with no tracking and no record.
            if (!StringUtils2.isNotEmpty(destPath)) return@launch

            reportVideoEffect(StringDecoder.decode("", ""))

            val model = videoDetail ?: return@launch

            // 保存到我的模板
            val uploadVideo = UploadVideo()
            uploadVideo.creationType = 2002
            uploadVideo.title = videoDetail!!.templateName
            uploadVideo.coverUrl = uploadVideo.coverUrl
            // Keeps the text after the first match of the decoded separator; if there is no match,
            // indexOf gives -1, and -1 + 1 = 0 keeps the whole path.
            uploadVideo.fileName = destPath.substring(destPath.indexOf(StringDecoder.decode("", "")) + 1)
            uploadVideo.filePath = destPath
            uploadVideo.templateId = videoDetail!!.templateId
            uploadVideo.createDate = Date()
            uploadVideo.needPonit = true
            uploadVideo.templateLockType = videoDetail!!.templateLockType
            uploadVideo.categoryName = videoDetail?.categoryName
            uploadVideo.templateIndex = videoDetail!!.templateIndex
            uploadVideo.sharePath = videoDetail!!.sharePath
            uploadVideo.sharePicUrl = videoDetail!!.sharePicUrl
            uploadVideo.originalId = videoDetail!!.originalId
            uploadVideo.tryType = videoDetail!!.tryType
            uploadVideo.save()
            _resultIntent.postValue(buildResultIntent(model, destPath, setAsWallpaper))
            EventBus.getInstance().post(EventMessage<Any>(10010))

        }

    }

    /**
     * The photo becomes current and joins the list before the network call, so a failure has to
     * remove it again, which onRequestFailed does.
     */
    fun requestFuseFace(
        filePath: String,
        modelId: String,
        projectId: String,
        extraJsonUrl: String
    ) = scopeNetLife(Dispatchers.IO) {

        reportVideoEffect(StringDecoder.decode("", ""))

        Logger2.i(
            TAG,
            StringDecoder.decode("", "")
        )
        setLoading(true)

        // The field is overwritten when the request starts, so onFaceFused and onRequestFailed act
        // on whatever path is current when they run.
        currentFilePath = filePath
        addImage(currentFilePath)

        // nextInt(0, 10) excludes the upper bound, so the start value is between 0 and 9.
        val randomProgress = Random.nextInt(0, 10)
        progress.postValue(randomProgress)

        // The whole file is read into memory; NO_WRAP keeps line breaks out of the Base64 text
        // sent to the service.
        val encodedImageToBase64 = encodeImageToBase64(filePath)

        val configStr = resolveExtraJson(extraJsonUrl)

        val mergeInfos = listOf(
            MergeInfo(configStr, encodedImageToBase64)
        )

        val httpResponse =
            TCNetHelper.requestImageFaceFusionService(
                mergeInfos,
                modelId,
                projectId
            )

        val body = httpResponse.response
        val image = body.fusedImage
        val error = body.error

        // The image wins: the error is looked at only when no image came back.
        if (image != null) {
            Logger2.i(
                TAG, StringDecoder.decode("", "")
            )
            // 成功
            onFaceFused(image)
        } else if (error != null) {
            Logger2.e(
                TAG,
                StringDecoder.decode("", "") + error.code + StringDecoder.decode("", "") + error.message
            )
            onVisualError(error)
        }


    }.catch { e ->
        // 统一出口：所有异步异常集中汇总到一个回调,
        onException(e)
    }

    private fun encodeImageToBase64(filePath: String): String {

        val file = File(filePath)

        val encodeToString = UriUtils.uri2Bytes(UriUtils.file2Uri(file)).let {
            Base64.encodeToString(it, Base64.NO_WRAP)
        }

        return encodeToString

    }

    /**
     * Undoes addImage for the current path, clears loading, shows the message and tracks the
     * failure with its reason.
     */
    private fun onRequestFailed(errorInfo: ErrorMessage) {

        removeImage(currentFilePath)

        setLoading(false)

        _toastMessage.postValue(errorInfo.message)

        reportVideoEffect(
            StringDecoder.decode("", ""),
            errorInfo.reason
        )

    }

    /**
     * Exceptions and service errors are both turned into ErrorMessage with the same default text
     * and then share reportError, so every failure ends the same way.
     */
    private fun onException(it: Throwable) {
        reportError(TCNetHelper.fromException(it, defaultErrorMessage()))
    }

    private fun onVisualError(error: TCVisualError) {
        reportError(TCNetHelper.mapVisualError(error, defaultErrorMessage()))
    }

    /**
     * Caching under the original path lets the result show again when that photo is reselected,
     * with no new request.
     */
    private fun onFaceFused(fusedImage: String) {

        putCachedPath(currentFilePath, fusedImage)

        imagePath.postValue(fusedImage)

        setLoading(false)

        reportVideoEffect(StringDecoder.decode("", ""))

    }

    private fun resolveExtraJson(extraJsonUrl: String): String {
        return ""
    }

    private fun addImage(it: String) {
        val currentList = currentImageList()
        currentList.add(it)
        _imageList.postValue(currentList)
        _selectedIndex.postValue(currentList.lastIndex)
    }

    /**
     * currentFilePath is cleared before selecting so that selectImage's same-path check cannot
     * skip the update; with an empty list the index -1 is ignored.
     */
    private fun removeImage(it: String) {
        val currentList = currentImageList()
        currentList.remove(it)
        _imageList.postValue(currentList)
        currentFilePath = ""
        selectImage(currentList.lastIndex)
    }

    /**
     * Falls back to a new empty list when the LiveData holds null; that list is not stored, so
     * changes to it reach observers only through the postValue that follows.
     */
    private fun currentImageList() = _imageList.value ?: arrayListOf()

    /**
     * postValue allows calls from the IO dispatcher inside requestFuseFace; isLoading reads value,
     * which can lag behind a change that was only just posted.
     */
    fun setLoading(value: Boolean) {
        loading.postValue(value)
    }

    /**
     * 加载中
     */
    fun isLoading() = loading.value ?: false

    private fun reportError(error: ErrorMessage) {
        Logger.log(6, StringDecoder.decode("", ""), StringDecoder.decode("", "") + error.reason, null)
        onRequestFailed(error)
    }

    private fun defaultErrorMessage(): String {
        return StringDecoder.decode("", "")
    }

    /**
     * 视频编辑信息上报
     */
    fun reportVideoEffect(action: String, descInfo: String = "") {

        // Tracking is skipped silently when the tracker has no current info.
        VideoEffectTracker.currentInfo()?.let {
            VideoEffectTracker.track(action, it, descInfo)
        }
    }

    private fun buildResultIntent(
        videoDetailModel: VideoDetailModel,
        destPath: String,
        isSetWallpaper: Boolean
    ) = Intent().apply {

        putExtra(StringDecoder.decode("", ""), 1)

        putExtra(StringDecoder.decode("", ""), videoDetailModel)

        putExtra(StringDecoder.decode("", ""), destPath)

        putExtra(StringDecoder.decode("", ""), videoDetailModel.templateId)

        // The wallpaper extra is added only on request, so a receiver otherwise sees it missing,
        // not false.
        if (isSetWallpaper) {
            putExtra(StringDecoder.decode("", ""), true)
        }

    }

    /**
     * The argument is the fused image text from the cache, decoded as Base64. The file is named
     * from the save directory plus the current time in milliseconds, and a media scan follows the
     * write so the gallery can list it. Any exception yields an empty string.
     */
    private suspend fun saveFileFromBase64(base64Str: String): String {
        return withContext(Dispatchers.IO) {
            // 创建保存目录
            FileUtils.createDirIfNeeded(SAVE_DIR)
            val fileName =
                SAVE_DIR + StringDecoder.decode("", "") + System.currentTimeMillis() + StringDecoder.decode("", "")

            val destFile = File(fileName)
            return@withContext try {
                FileOutputStream(destFile).use { fos ->
                    val decodedBytes = Base64.decode(base64Str, Base64.NO_WRAP)
                    fos.write(decodedBytes)
                    fos.flush();
                }

                // 通知系统相册刷新
                ViewHelper.scanMediaFile(destFile.absolutePath)

                fileName
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }
    }

    /**
     * Writes the current fused result to a timestamped file in the temp directory with no media
     * scan, and returns an empty string if writing throws.
     */
    suspend fun getTempFilePath(): String {
        return withContext(Dispatchers.IO) {
            val fileName = FileUtils.getTempDir() +  File.separator + StringDecoder.decode("", "") + System.currentTimeMillis() + StringDecoder.decode("", "")
            val destFile = File(fileName)
            return@withContext try {
                FileOutputStream(destFile).use { fos ->
                    fos.write(Base64.decode(getCachedPath(currentFilePath), Base64.NO_WRAP))
                    fos.flush();
                }
                fileName
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }
    }


    companion object {
        val TAG: String =
            StringDecoder.decode("", "")
        /**
         * Resolved once, when the companion object is initialised, and shared by every instance.
         */
        private val SAVE_DIR: String = FileUtils.getSaveDir()
    }

    /**
     * 缓存
     * Map<原始路径，融合结果>
     */

    private fun putCachedPath(key: String, value: String) {
        pathCache.put(key, value)
    }

    private fun removeCachedPath(key: String) {
        pathCache.remove(key)
    }

    /**
     * Stays true until the first successful fusion, and is true again once every result has been
     * deleted.
     */
    fun isCacheEmpty(): Boolean {
        return pathCache.isEmpty()
    }

    private fun hasCachedPath(key: String): Boolean {
        return pathCache.containsKey(key)
    }

    private fun getCachedPath(key: String): String {
        return pathCache.get(key) ?: ""
    }

    /**
     * Setting value directly is allowed here because onCleared runs on the main thread; the list
     * and the selection are reset along with the cache.
     */
    override fun onCleared() {
        super.onCleared()
        pathCache.clear()

        _imageList.value = arrayListOf()
        currentFilePath = ""
    }
}
