/*
 * Keeps the state for one image-effect editing screen: the original photo as base64, the effect
 * results already fetched, a request throttle and which item is selected. Callers store the
 * original with saveOriginImage first, because convertItem reads it back from the cache as the
 * input of every request. convertItem either shows a cached result at once or starts one
 * cancellable request on the IO dispatcher; on success it caches the result and publishes it
 * through resultLiveData, and on failure it publishes an error message. saveCurrentImage writes
 * the cached result of the current item to a DCIM file and reports the outcome through
 * saveStateLiveData.
 */
package com.obbetor.camera.playway.vm

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.util.Base64
import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeNetLife
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.Utils
import com.drake.net.exception.HttpResponseException
import com.drake.net.scope.AndroidScope
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.obbetor.camera.playway.bean.HuayangCameraPlayWayItemSaveState
import com.obbetor.camera.playway.bean.HuayangCameraPlayWayItemType
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.business.net.TCNetHelper
import com.quaronia.business.net.VolcNetHelper
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.Logger2

class HuayangCameraPlayWayEditVM : ViewModel() {
    val logTag = "HycameraPlayWayEditVM"

    val loadingLiveData = UnPeekLiveData(false)
    val errorLiveData = UnPeekLiveData("")
    /**
     * Holds the original item plus the items whose type matches the one passed in the launching
     * intent.
     */
    private var _itemListLiveData = UnPeekLiveData<List<HuayangCameraPlayWayItemType>>()
    val itemListLiveData: ProtectedUnPeekLiveData<List<HuayangCameraPlayWayItemType>>
        get() = _itemListLiveData
    private val _saveStateLiveData = UnPeekLiveData<HuayangCameraPlayWayItemSaveState>()
    val saveStateLiveData: ProtectedUnPeekLiveData<HuayangCameraPlayWayItemSaveState>
        get() = _saveStateLiveData
    private val _resultLiveData = UnPeekLiveData<String>()
    val resultLiveData: ProtectedUnPeekLiveData<String>
        get() = _resultLiveData
    private val _selectedIndexLiveData = UnPeekLiveData<Int>()
    val selectedIndexLiveData: ProtectedUnPeekLiveData<Int>
        get() = _selectedIndexLiveData

    /**
     * Base64 results keyed by itemName, with the original photo under the ORIGIN name; it is
     * locked because the request coroutine writes it from the IO dispatcher.
     */
    private val resultCache = HashMap<String, String>(6)
    /**
     * Per-item save outcome; saveState treats a missing entry as FAILED, so an item never saved
     * still counts as savable.
     */
    private val saveStateMap = HashMap<String, HuayangCameraPlayWayItemSaveState>(6)

    private val originItem = HuayangCameraPlayWayItemType.ORIGIN
    @Volatile
    private var currentItem: HuayangCameraPlayWayItemType = originItem
    @Volatile
    var selectedItem: HuayangCameraPlayWayItemType = originItem

    @Volatile
    private var lastRequestTime = 0L
    @Volatile
    private var requestScope: AndroidScope? = null

    fun initFromIntent(intent: Intent) {
        // A missing extra returns early, but an extra of another type makes the cast throw.
        val type = intent.getSerializableExtra("key_init_type") as HuayangCameraPlayWayItemType? ?: return

        _itemListLiveData.postValue(HuayangCameraPlayWayItemType.values().filter {
            it.type == type.type || it.itemName == "原图"
        })
    }

    fun saveOriginImage(originImgBase64: String) {
        if (originImgBase64.isEmpty()) return
        cacheResult(HuayangCameraPlayWayItemType.ORIGIN.itemName, originImgBase64)
        recordSaveState(HuayangCameraPlayWayItemType.ORIGIN.itemName, HuayangCameraPlayWayItemSaveState.SAVED)
        // Uses setValue rather than postValue, so this must be called on the main thread.
        _resultLiveData.value = originImgBase64
    }

    fun indexOfItem(item: HuayangCameraPlayWayItemType): Int {
        val list = itemListLiveData.value ?: emptyList()
        // Gives -1 both when the list is not yet loaded and when the item is absent.
        if (list.isEmpty()) return -1
        return list.indexOf(item)
    }

    fun selectItem(targetItem: HuayangCameraPlayWayItemType) {
        currentItem = targetItem
        _selectedIndexLiveData.postValue(indexOfItem(targetItem))
        selectedItem = targetItem
        lastRequestTime = 0L
    }

    /**
     * A cached result skips the throttle and the network; otherwise a request is refused if the
     * previous one started less than REQUEST_INTERVAL_MILLIS ago.
     */
    fun convertItem(targetItem: HuayangCameraPlayWayItemType) {
        val cachedResult = cachedResult(targetItem.itemName)
        if (cachedResult.isNotEmpty()) {
            // Stops any in-flight request so its late result cannot overwrite the cached one being
            // shown.
            cancelWork()
            Logger2.info(logTag, "缓存中有结果, 直接展示结果. name = ${targetItem.name}")
            _resultLiveData.postValue(cachedResult)
            selectItem(targetItem)
        } else {
            if (!isRequestAllowed()) {
                Logger2.warn(logTag, "请求太频繁啦~请稍后再试")
                errorLiveData.postValue("请求太频繁啦~请稍后再试")
                return
            }
            cancelWork()
            selectedItem = targetItem
            // The scope is stored so cancelWork and the post-request check can tell whether this
            // request is still the live one.
            requestScope = scopeNetLife(Dispatchers.IO) {
                Logger2.info(logTag, "开始请求接口")
                lastRequestTime = System.currentTimeMillis()
                setLoading(true)
                val base64 = cachedResult(HuayangCameraPlayWayItemType.ORIGIN.itemName)
                // Types 0 and 3 go through VolcNetHelper and types 1 and 2 through TCNetHelper
                // with option parsed as an Int; any other type, or a null image, yields an empty
                // string.
                val resultImgBase64: String = when (targetItem.type) {
                    0 -> VolcNetHelper.requestJPCartoon(targetItem.option, base64).image
                    3 -> VolcNetHelper.requestFacePretty(base64).image
                    1 -> {
                        val requestJson = TCNetHelper.buildSingleChangeAgeRequestJson(base64, targetItem.option.toInt())
                        val response = TCNetHelper.requestFTService("ChangeAgePic", requestBodyJson = requestJson)
                        response.response.resultImage ?: ""
                    }
                    2 -> {
                        val requestJson = TCNetHelper.buildSwapGenderRequestJson(base64, targetItem.option.toInt())
                        val response = TCNetHelper.requestSwapGender("SwapGenderPic", requestBodyJson = requestJson)
                        response.response.resultImage ?: ""
                    }
                    else -> ""
                }
                // A cancelled or replaced request must not publish its result
                if (requestScope == null || !requestScope!!.isActive) {
                    Logger2.warn(logTag, "任务被取消, 不再执行结果回调")
                    return@scopeNetLife
                }
                Logger2.info(logTag, "成功返回结果, name = ${targetItem.name}")
                cacheResult(targetItem.itemName, resultImgBase64)
                _resultLiveData.postValue(resultImgBase64)
                selectItem(targetItem)
                setLoading(false)
                // An empty result is still cached and published, and the error message is posted
                // on top of it.
                if (resultImgBase64.isEmpty()) {
                    errorLiveData.postValue("转换失败，请检查上传的图片是否有人像信息~")
                }
            }.catch { throwable ->
                handleRequestError(throwable)
                setLoading(false)
            }.finally {
                // Compared by identity so that a finished older request does not clear the scope
                // of a newer one.
                if (requestScope === this) requestScope = null
            }
        }
    }

    private fun cacheResult(itemName: String, resultImgBase64: String) {
        synchronized(resultCache) { resultCache[itemName] = resultImgBase64 }
    }

    private fun cachedResult(itemName: String): String = synchronized(resultCache) { resultCache[itemName] } ?: ""

    private fun recordSaveState(itemName: String, state: HuayangCameraPlayWayItemSaveState) {
        saveStateMap[itemName] = state
    }

    /**
     * Example: a request started at 10000 ms blocks another at 11500 ms because 1500 is not
     * greater than 3000; one at 13001 ms is allowed.
     */
    private fun isRequestAllowed(): Boolean {
        return System.currentTimeMillis() - lastRequestTime > REQUEST_INTERVAL_MILLIS
    }

    fun cancelWork() {
        // Does nothing unless a request is both marked loading and still active.
        if (isLoading().not()) return
        if (requestScope == null || requestScope!!.isActive.not()) return
        Logger2.warn(logTag, "cancelWork")
        requestScope?.cancel()
        setLoading(false)
    }

    fun reconvertCurrent() {
        convertItem(currentItem)
    }

    fun isSelectedItem(item: HuayangCameraPlayWayItemType): Boolean {
        return item.itemName == selectedItem.itemName
    }

    fun canSaveCurrent(): Boolean {
        val saveState = saveState(currentItem.itemName)
        // True when the current item has no recorded state or its state is neither SUCCESS nor
        // SAVED.
        return saveState != HuayangCameraPlayWayItemSaveState.SUCCESS && saveState != HuayangCameraPlayWayItemSaveState.SAVED
    }

    fun saveCurrentImage() {
        val type = currentItem.itemName
        val saveState = saveState(type)
        // An image already written is not written again; the view just receives SAVED.
        if (saveState == HuayangCameraPlayWayItemSaveState.SUCCESS || saveState == HuayangCameraPlayWayItemSaveState.SAVED) {
            postSaveState(HuayangCameraPlayWayItemSaveState.SAVED)
            return
        }
        val base64 = cachedResult(type)
        // No cached image for the current item counts as a failed save.
        if (base64.isEmpty()) {
            postSaveState(HuayangCameraPlayWayItemSaveState.FAILED)
            recordSaveState(type, HuayangCameraPlayWayItemSaveState.FAILED)
            return
        }
        viewModelScope.launch {
            val success = saveFileFromBase64(JPG_EXTENSION, base64)
            val state = if (success) HuayangCameraPlayWayItemSaveState.SUCCESS else HuayangCameraPlayWayItemSaveState.FAILED
            postSaveState(state)
            recordSaveState(type, state)
        }
    }

    private fun setLoading(loading: Boolean) {
        loadingLiveData.postValue(loading)
    }

    fun isLoading(): Boolean {
        return loadingLiveData.value == true
    }

    /**
     * Posts only the user-facing message, then calls convertItem again for currentItem, which is
     * still subject to the throttle.
     */
    private fun showError(error: Pair<String, String>) {
        errorLiveData.postValue(error.first)
        reconvertCurrent()
    }

    /**
     * Builds a user message and a diagnostic string; only an HTTP error with a body can change the
     * default message.
     */
    private fun handleRequestError(throwable: Throwable) {
        var toast = "转换失败，请尝试使用其他图片"
        var httpCode = ""
        when (throwable) {
            is HttpResponseException -> {
                val response = throwable.response
                // Reading the body consumes it, so it is read once and passed on.
                val bodyStr = response.body?.string()
                val code = response.code
                if (bodyStr == null) {
                    httpCode = "code = $code, msg = ${response.message}"
                } else {
                    val result = parseErrorResponse(bodyStr, toast)
                    toast = result.first
                    httpCode = result.second
                }
            }
            else -> {
                httpCode = throwable.toString()
            }
        }
        showError(toast to httpCode)
    }

    private fun parseErrorResponse(bodyStr: String, defaultToast: String): Pair<String, String> {
        var toast = defaultToast
        var httpCode = ""
        try {
            // Expects an object with an integer code and a string message; any other shape,
            // including a missing field, lands in the catch and keeps the default message.
            val jsonObj = JsonParser.parseString(bodyStr) as JsonObject
            val code = jsonObj.get("code").asInt
            // Three codes get their own user messages with the server message as detail; other
            // codes keep the default message and combine code and message in the detail.
            when (code) {
                60208 -> {
                    toast = "上传图片包含敏感信息, 试试其他照片吧~"
                    httpCode = jsonObj.get("message").asString
                }
                60102 -> {
                    toast = "无法检测到人脸，试试其他照片吧~"
                    httpCode = jsonObj.get("message").asString
                }
                62600 -> {
                    toast = "检测到人脸数量大于3个, 试试其他照片吧~"
                    httpCode = jsonObj.get("message").asString
                }
                else -> httpCode = "code = $code, msg = ${jsonObj.get("message").asString}"
            }
        } catch (e: Exception) {
            e.printStackTrace()
            httpCode = e.toString()
        }
        return toast to httpCode
    }

    override fun onCleared() {
        super.onCleared()
        synchronized(resultCache) { resultCache.clear() }
        // Unlike resultCache, this map is cleared without a lock.
        saveStateMap.clear()
    }

    private fun saveState(itemName: String): HuayangCameraPlayWayItemSaveState = saveStateMap[itemName] ?: HuayangCameraPlayWayItemSaveState.FAILED

    private fun postSaveState(state: HuayangCameraPlayWayItemSaveState) {
        _saveStateLiveData.postValue(state)
    }

    private val folderName: String
        get() = "DuoDuoTeXiao"

    /**
     * Returns true only when the bytes were written and the scan broadcast was sent.
     */
    private suspend fun saveFileFromBase64(fileExtension: String, base64Str: String): Boolean = withContext(Dispatchers.IO) {
        var success = false
        // Names the file from the DCIM folder, the folder name, an underscore, the current epoch
        // milliseconds and the extension, such as DuoDuoTeXiao_<millis>.jpg inside
        // DCIM/DuoDuoTeXiao.
        val filePath = getDcimDirPath() + folderName + "_" + System.currentTimeMillis() + fileExtension
        val myCaptureFile = File(filePath)
        try {
            FileOutputStream(myCaptureFile).use { bos ->
                val bytes = Base64.decode(base64Str, Base64.NO_WRAP)
                bos.write(bytes)
                bos.flush()
            }
            notifyMediaScanner(myCaptureFile.absolutePath)
            success = true
        } catch (e: Exception) {
            e.printStackTrace()
            success = false
        }
        success
    }

    private fun notifyMediaScanner(filePath: String) {
        // Builds a file URI from the absolute path so the media-scanner broadcast can add the new
        // image to the gallery.
        val fileUri: Uri = Uri.parse("file://$filePath")
        val fileScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        fileScanIntent.data = fileUri
        Utils.getApp().sendBroadcast(fileScanIntent)
    }

    companion object {
        /**
         * Minimum gap in milliseconds between request starts, compared in isRequestAllowed.
         */
        const val REQUEST_INTERVAL_MILLIS = 3000
        const val JPG_EXTENSION = ".jpg"
        const val FOLDER_NAME: String = "DuoDuoTeXiao"

        private fun getCacheDirPath(): String {
            // Prefers the app's external cache directory and falls back to a FOLDER_NAME directory
            // in external storage root when that is unavailable.
            var dirFile = Utils.getApp().externalCacheDir
            if (dirFile != null && (!dirFile.isDirectory || !dirFile.exists())) {
                dirFile.mkdirs()
            }
            if (dirFile == null || !dirFile.exists()) {
                dirFile = File(Environment.getExternalStorageDirectory(), FOLDER_NAME)
                if (!dirFile.isDirectory || !dirFile.exists()) {
                    dirFile.mkdirs()
                }
            }
            // Always ends with a separator so callers can append a file name directly.
            return dirFile.absolutePath + File.separator
        }

        private fun getDcimDirPath(): String {
            val dateDir: String = Environment.getExternalStorageDirectory().absolutePath +
                    File.separator +
                    Environment.DIRECTORY_DCIM +
                    File.separator + FOLDER_NAME + File.separator
            try {
                File(dateDir).let {
                    if (!it.exists()) {
                        // mkdir creates only the last level, and the path is returned even if
                        // creation failed.
                        it.mkdir()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return dateDir
        }
    }
}
