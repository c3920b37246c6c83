/*
 * Base view model for AI image-effect screens. It holds a classify list of effect items and turns
 * each selection into either a cached result or a throttled, cancellable conversion request. It
 * keeps per-item caches of result paths, save states and unlock marks, all keyed by classifyUrl.
 * Subclasses supply the default item, classify type, origin image and the conversion itself.
 * selectItem is the hub: a cache hit posts the path at once, otherwise the throttle and access
 * checks run before launchConvertScope starts a scope held in requestScope. Results, failures and
 * saves flow back through LiveData and through tracking reports built from trackInfo.
 */
package com.quaronia.finevideo.module.aieffect.common

import android.content.Intent
import android.util.Base64
import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeNetLife
import androidx.lifecycle.viewModelScope
import com.drake.net.scope.AndroidScope
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.business.net.TCNetHelper
import com.quaronia.business.net.VolcNetHelper
import com.quaronia.business.net.bean.TCVisualError
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoRequest
import com.quaronia.finevideo.module.aieffect.consts.VolcEngineSaveState
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.utils.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import unnamed.FailureResult
import unnamed.HttpCallback
import unnamed.LogUtils
import unnamed.Logger
import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.UserSessionManager
import unnamed.VideoEffectTracker
import unnamed.ViewHelper

abstract class AIEffectCommonViewModel : ViewModel() {

    companion object {
        private val PAGE_NAME = StringDecoder.decode("", "")
        private val KEY_SAVE_NAME = StringDecoder.decode("", "")
        private val KEY_RESULT_IMAGE = StringDecoder.decode("", "")
        private val FILE_PREFIX = StringDecoder.decode("", "")
        private val CACHE_SUBDIR = FileUtils.getCacheSubdir()
        private val CACHE_DIR_PATH = FileUtils.getRootDir() + File.separator
        const val PAGE_SIZE = 3000
        const val MODE_NONE = 0

        /**
         * Action codes 1 to 7, 9 and 10 each map to a label; 8 and any other code give an empty
         * string.
         */
        fun getActionLabel(action: Int): String {
            return when (action) {
                1 -> StringDecoder.decode("", "")
                2 -> StringDecoder.decode("", "")
                3 -> StringDecoder.decode("", "")
                4 -> StringDecoder.decode("", "")
                5 -> StringDecoder.decode("", "")
                6 -> StringDecoder.decode("", "")
                7 -> StringDecoder.decode("", "")
                9 -> StringDecoder.decode("", "")
                10 -> StringDecoder.decode("", "")
                else -> ""
            }
        }

        /** The effect's name for tracking: the same label as getActionLabel. */
        fun getEffectName(action: Int): String = getActionLabel(action)
    }

    private val _loading = UnPeekLiveData(false)
    val loadingLiveData: UnPeekLiveData<Boolean>
        get() = _loading
    private val _message = UnPeekLiveData("")
    val messageLiveData: UnPeekLiveData<String>
        get() = _message
    /**
     * When filled by loadClassifyList or initParams, index 0 is always a fresh default item,
     * followed by the items whose itemType_2 is 0.
     */
    private var _classifyList: UnPeekLiveData<List<AIEffectClassifyInfoItem>> = UnPeekLiveData(emptyList())
    val classifyList: ProtectedUnPeekLiveData<List<AIEffectClassifyInfoItem>>
        get() = _classifyList
    private val _saveStateLiveData = UnPeekLiveData(VolcEngineSaveState.FAILED)
    val saveStateLiveData: ProtectedUnPeekLiveData<VolcEngineSaveState>
        get() = _saveStateLiveData
    private val _result = UnPeekLiveData("")
    val result: ProtectedUnPeekLiveData<String>
        get() = _result
    /**
     * Same backing LiveData as result, but typed as mutable so callers outside the class can post
     * to it.
     */
    val resultLiveData: UnPeekLiveData<String>
        get() = _result
    /**
     * Receives an item's lockType whenever isAccessible refuses that item.
     */
    private val _lockTypeLiveData = UnPeekLiveData(4)
    val lockTypeLiveData: ProtectedUnPeekLiveData<Int>
        get() = _lockTypeLiveData
    private val _currentIndexLiveData = UnPeekLiveData(0)
    val currentIndexLiveData: ProtectedUnPeekLiveData<Int>
        get() = _currentIndexLiveData
    var trackInfo = AIEffectTrackInfo(-1, "", "", "")
        private set

    open val logTag: String = StringDecoder.decode("", "")

    /**
     * The three maps are keyed by an item's classifyUrl; only cachedPathMap is read and written
     * under synchronization.
     */
    private val unlockedMap = HashMap<String, Boolean>(6)
    private val saveStateMap = HashMap<String, VolcEngineSaveState>(6)
    private val cachedPathMap = HashMap<String, String>(6)

    /**
     * Built during base-class construction, so the subclass's createDefaultItem runs before the
     * subclass's own properties are initialized.
     */
    protected val defaultItem: AIEffectClassifyInfoItem = createDefaultItem()
    @Volatile
    private var currentItem = defaultItem
    @Volatile
    var selectedItem = defaultItem

    @Volatile
    var requestScope: AndroidScope? = null

    @Volatile
    var lastRequestTime: Long = 0

    val isLoading: Boolean
        get() = _loading.value == true

    abstract fun createDefaultItem(): AIEffectClassifyInfoItem

    abstract val classifyType: Int

    open val filePrefix: String
        get() = FILE_PREFIX

    open val pageName: String
        get() = StringDecoder.decode("", "")

    abstract val originImage: String

    abstract suspend fun convertImageAsync(originImgBase64: String, targetItem: AIEffectClassifyInfoItem): String

    /**
     * Acts only while loading and the stored scope is active; cancelling clears the loading flag
     * because the cancelled block never reaches its own setLoading(false).
     */
    fun cancelRunningRequest() {
        if (isLoading && requestScope?.isActive == true) {
            requestScope?.let {
                LogUtils.w(logTag, StringDecoder.decode("", ""))
                it.cancel()
                loadingLiveData.postValue(false)
            }
        }
    }

    /**
     * Replaces the classify list on success; on failure it only logs and leaves the current list
     * untouched.
     */
    fun loadClassifyList() {
        RetrofitHelper.requestClassifyList(
            StringDecoder.decode("", ""), AIEffectClassifyInfoRequest(
                0, 0, classifyType
            ), object : HttpCallback<HttpResult<List<AIEffectClassifyInfoItem>>>() {
                override fun onSuccess(result: HttpResult<List<AIEffectClassifyInfoItem>>) {
                    LogUtils.i(logTag, StringDecoder.decode("", "") + result.data.size)

                    val list = ArrayList<AIEffectClassifyInfoItem>().apply {
                        add(0, createDefaultItem())
                    }

                    list.addAll(result.data.filter {
                        it.itemType_2 == 0
                    })

                    // Uses setValue, unlike initParams, which posts its list.
                    _classifyList.setValue(list)
                }
            }
        ) { e ->
            LogUtils.w(logTag, StringDecoder.decode("", "") + e)
        }
    }

    fun showFailure(message: String) {
        handleFailureResult(FailureResult(pageName, message))
    }

    /**
     * Posts the failure message, falls back to the last shown item through reselectCurrent, and
     * reports a failed result to tracking.
     */
    fun handleFailureResult(result: FailureResult) {
        Logger.log(6, StringDecoder.decode("", ""), StringDecoder.decode("", "") + result.reason, null)
        _message.postValue(result.message)
        reselectCurrent()
        reportTrackResult(false, result.reason)
    }

    fun reselectCurrent() {
        selectItem(currentItem)
    }

    /**
     * Builds the name from prefix, underscore, current millis and extension, e.g. prefix "fx",
     * time 123456, extension ".png" gives "fx_123456.png" under CACHE_DIR_PATH; a failed write is
     * printed and rethrown.
     */
    suspend fun writeBase64ToFile(fileExtension: String, base64Str: String): String {
        val filePath = CACHE_DIR_PATH + filePrefix + "_" + System.currentTimeMillis() + fileExtension
        val targetFile = File(filePath)
        targetFile.createNewFile()
        try {
            FileOutputStream(targetFile).use { fos ->
                fos.write(Base64.decode(base64Str, Base64.NO_WRAP))
                fos.flush()
            }
            return filePath
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }

    }

    /**
     * Works on currentItem: an item already in SUCCESS or SAVED only posts SAVED and reports a
     * non-success; otherwise a cached path is required, and an empty one ends in FAILED.
     */
    fun startSave() {
        val contentSign = currentItem.classifyUrl
        val saveState = getSaveState(contentSign)
        if (saveState != VolcEngineSaveState.SUCCESS && saveState != VolcEngineSaveState.SAVED) {
            val path = findCachedPath(contentSign)
            if (StringUtils2.isEmpty(path)) {
                setSaveState(VolcEngineSaveState.FAILED)
                reportSaveResult(false, StringDecoder.decode("", ""))
                putSaveState(contentSign, VolcEngineSaveState.FAILED)
                return
            }
            // The outcome is stored both in the LiveData and in saveStateMap, so isSaveNeeded and
            // later calls see it.
            viewModelScope.launch {
                // the cached conversion result is the base64 content that gets written to disk
                val saveResult = saveBase64Image(originImage, path)
                val state = if (saveResult) VolcEngineSaveState.SUCCESS else VolcEngineSaveState.FAILED
                setSaveState(state)
                putSaveState(contentSign, state)
                reportSaveResult(saveResult, if (!saveResult) StringDecoder.decode("", "") else null)
            }
        } else {
            setSaveState(VolcEngineSaveState.SAVED)
            reportSaveResult(false, StringDecoder.decode("", ""))
        }
    }

    /**
     * Runs on the IO dispatcher, makes sure the target directory exists, writes the decoded bytes,
     * then asks for a media scan; any exception yields false instead of propagating.
     */
    private suspend fun saveBase64Image(fileExtension: String, base64Str: String) = withContext(Dispatchers.IO) {
        FileUtils.ensureCacheDir(CACHE_SUBDIR)
        val filePath = CACHE_SUBDIR + filePrefix + "_" + System.currentTimeMillis() + fileExtension
        val targetFile = File(filePath)
        try {
            FileOutputStream(targetFile).use { fos ->
                fos.write(Base64.decode(base64Str, Base64.NO_WRAP))
                fos.flush()
            }
            ViewHelper.scanMediaFile(targetFile.absolutePath)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Each of these three maps a different error source to a FailureResult tagged with pageName
     * and passes it to handleFailureResult.
     */
    fun handleNetError(throwable: Throwable) {
        handleFailureResult(TCNetHelper.fromException(throwable, pageName))
    }

    fun handleVolcError(throwable: Throwable) {
        handleFailureResult(VolcNetHelper.fromException(throwable, pageName))
    }

    fun handleVisualError(error: TCVisualError) {
        handleFailureResult(TCNetHelper.mapVisualError(error, pageName))
    }

    fun setSaveState(saveState: VolcEngineSaveState) {
        _saveStateLiveData.postValue(saveState)
    }

    /**
     * Unknown ids count as FAILED, so an item never saved is treated as still needing a save.
     */
    fun getSaveState(sourceId: String) = saveStateMap[sourceId] ?: VolcEngineSaveState.FAILED

    fun putSaveState(sourceId: String, state: VolcEngineSaveState) {
        saveStateMap[sourceId] = state
    }

    fun isSaveNeeded(): Boolean {
        val state = getSaveState(currentItem.classifyUrl)
        return state != VolcEngineSaveState.SUCCESS && state != VolcEngineSaveState.SAVED
    }

    /**
     * Runs on the IO dispatcher; the origin image is read from the path cache, and the result is
     * cached under the item's classifyUrl so later selections of it skip the request.
     */
    open fun launchConvertScope(targetItem: AIEffectClassifyInfoItem): AndroidScope {
        return scopeNetLife(Dispatchers.IO) {
            LogUtils.i(logTag, StringDecoder.decode("", ""))
            lastRequestTime = System.currentTimeMillis()
            setLoading(true)
            val originImagePath = findCachedPath(StringDecoder.decode("", ""))
            val result = convertImageAsync(originImagePath, targetItem)
            // the request may have been cancelled while converting
            if (requestScope?.isActive != true) {
                LogUtils.w(logTag, StringDecoder.decode("", ""))
                return@scopeNetLife
            }
            LogUtils.i(logTag, StringDecoder.decode("", "") + targetItem.name)
            putCachedPath(targetItem.classifyUrl, result)
            resultLiveData.postValue(result)
            setCurrentItem(targetItem)
            reportTrackResult(true)
            setLoading(false)
        }.catch { throwable ->
            handleVolcError(throwable)
            setLoading(false)
        }.finally {
            // Identity check: with the scenario above, clearing unconditionally would lose the
            // newer scope.
            if (requestScope === this) requestScope = null
        }
    }

    /**
     * Posts rather than sets, so it can be called from the IO dispatcher.
     */
    fun setLoading(loading: Boolean) {
        _loading.postValue(loading)
    }

    /**
     * Resetting lastRequestTime lifts the throttle at once after a successful or cached selection.
     */
    fun setCurrentItem(item: AIEffectClassifyInfoItem) {
        currentItem = item
        // Index is -1 when the list is empty or the item is not in it.
        _currentIndexLiveData.postValue(indexOfItem(item))
        selectedItem = item
        lastRequestTime = 0
    }

    fun canRequestNow(): Boolean {
        val currentTime = System.currentTimeMillis()
        // Strictly greater: a start at 10000 ms blocks selections until 13001 ms; exactly 13000 is
        // still refused.
        return currentTime - lastRequestTime > 3000
    }

    /**
     * A missing entry yields an empty string, so callers test emptiness rather than null.
     */
    fun findCachedPath(sourceId: String) = synchronized(cachedPathMap) { cachedPathMap[sourceId] } ?: ""

    fun putCachedPath(sourceId: String, path: String) {
        synchronized(cachedPathMap) { cachedPathMap[sourceId] = path }
    }

    /**
     * Mutates trackInfo in place, so later reports carry these fields; menuId "12" and menuName
     * "Sketch" give templateType "12-Sketch".
     */
    fun syncTemplate(menuId: String, menuName: String, lockType: Int) {
        trackInfo.apply {
            templateType = menuId.plus("-")
                .plus(menuName)
            templateCategory = menuId
            templateName = menuName
            this.lockType = lockType
        }
        VideoEffectTracker.track(StringDecoder.decode("", ""), VideoEffectTrackInfo.from(trackInfo))
    }

    /**
     * An empty or absent list extra falls back to the network request. Otherwise the list is built
     * as in loadClassifyList and, if an extra code matches an item's classifyUrl, that item is
     * unlocked and selected.
     */
    fun initParams(intent: Intent) {
        val list = intent.getParcelableArrayListExtra<AIEffectClassifyInfoItem>(StringDecoder.decode("", ""))
        if (list.isNullOrEmpty()) {
            LogUtils.w(logTag, StringDecoder.decode("", ""))
            loadClassifyList()
            return
        }

        val list2 = ArrayList<AIEffectClassifyInfoItem>().apply {
            add(0, createDefaultItem())
        }
        list2.addAll(list.filter {
            it.itemType_2 == 0
        })

        _classifyList.postValue(list2)

        val code = intent.getStringExtra(StringDecoder.decode("", ""))
        if (!StringUtils2.isNotEmpty(code)) {
            return
        }

        val result = list2.firstOrNull {
            it.classifyUrl == code
        } ?: return

        LogUtils.i(logTag, StringDecoder.decode("", "") + code + StringDecoder.decode("", ""))

        selectedItem = result
        markAndSelect()
    }

    /**
     * Marking first makes isAccessible pass for selectedItem whatever its lockType.
     */
    fun markAndSelect() {
        markUnlocked(selectedItem)
        selectItem(selectedItem)
    }

    fun markUnlocked(seletedItem: AIEffectClassifyInfoItem) {
        unlockedMap[seletedItem.classifyUrl] = true
    }

    /**
     * Active VIP always passes; otherwise an item passes if it was marked unlocked or its lockType
     * is 0. A refusal also posts the lockType, so this check has a side effect.
     */
    fun isAccessible(item: AIEffectClassifyInfoItem): Boolean {
        if (UserSessionManager.isVipActive()) {
            return true
        }
        val menuId = item.classifyUrl
        if (unlockedMap[menuId] != true) {
            if (item.lockType != 0) {
                _lockTypeLiveData.postValue(item.lockType)
                return false
            }
        }

        return true
    }

    /**
     * A cache hit skips both the throttle and the lock check. On a miss, the order is throttle,
     * cancel, record selectedItem, access check, launch. selectedItem is recorded even for a
     * locked item so markAndSelect can retry it after unlocking.
     */
    fun selectItem(item: AIEffectClassifyInfoItem) {
        val code = item.classifyUrl
        val path = findCachedPath(code)
        if (StringUtils2.isNotEmpty(path)) {
            cancelRunningRequest()
            LogUtils.i(logTag, StringDecoder.decode("", "") + item.name)
            _result.postValue(path)
            setCurrentItem(item)
            return
        }

        // requests are throttled to one every 3 seconds
        if (!canRequestNow()) {
            LogUtils.w(logTag, StringDecoder.decode("", ""))
            _message.postValue(StringDecoder.decode("", ""))
            return
        }

        cancelRunningRequest()
        selectedItem = item
        if (!isAccessible(item)) {
            LogUtils.w(logTag, StringDecoder.decode("", "") + item.name)
            return
        }
        requestScope = launchConvertScope(item)
    }

    /**
     * Relies on the item's equals and on the list's current value, which a pending postValue may
     * not have replaced yet.
     */
    fun indexOfItem(item: AIEffectClassifyInfoItem): Int {
        val list = classifyList.value ?: ArrayList()
        if (list.isEmpty()) {
            return -1
        }
        return list.indexOf(item)
    }

    /**
     * Compares by classifyUrl, not by object equality.
     */
    fun isSelectedItem(item: AIEffectClassifyInfoItem): Boolean {
        return item.classifyUrl == selectedItem.classifyUrl
    }

    /**
     * The event name is one fixed prefix plus a success or failure suffix; the reason is optional.
     */
    fun reportTrackResult(state: Boolean, reason: String? = null) {
        val s = if (state) {
            StringDecoder.decode("", "")
        } else {
            StringDecoder.decode("", "")
        }

        VideoEffectTracker.report(StringDecoder.decode("", "") + s, VideoEffectTrackInfo.from(trackInfo), reason)
    }

    fun reportTrackInfo() {
        VideoEffectTracker.track(StringDecoder.decode("", ""), VideoEffectTrackInfo.from(trackInfo))
    }

    fun reportTrackState() {
        VideoEffectTracker.track(StringDecoder.decode("", ""), VideoEffectTrackInfo.from(trackInfo))
    }

    fun reportSaveResult(state: Boolean, reason: String? = null) {
        val s = if (state) {
            StringDecoder.decode("", "")
        } else {
            StringDecoder.decode("", "")
        }
        VideoEffectTracker.report(StringDecoder.decode("", "") + s, VideoEffectTrackInfo.from(trackInfo), reason)
    }

    /**
     * Empty paths are ignored. The path is stored under KEY_RESULT_IMAGE, not under an item's
     * classifyUrl, and marked SAVED; setValue means this must run on the main thread.
     */
    fun onResultSaved(path: String) {
        if (StringUtils2.isEmpty(path)) {
            return
        }
        KEY_RESULT_IMAGE.also {
            putCachedPath(it, path)
            putSaveState(it, VolcEngineSaveState.SAVED)
            _result.value = path
        }
    }

    /**
     * A null argument keeps the existing trackInfo.
     */
    fun updateTrackInfo(info: AIEffectTrackInfo?) {
        if (info != null) {
            trackInfo = info
        }
    }

    /**
     * Clears the path and save-state caches; unlock marks are left as they are.
     */
    override fun onCleared() {
        super.onCleared()
        synchronized(cachedPathMap) { cachedPathMap.clear() }
        saveStateMap.clear()
    }
}
