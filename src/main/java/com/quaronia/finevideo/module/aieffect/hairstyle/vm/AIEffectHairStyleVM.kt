/*
 * Holds the state of a hair-style effect screen and exposes it to the UI through LiveData. It
 * keeps a local face image, per-template Base64 images and save states, the classify list and the
 * chosen template. loadFromIntent must run first: it encodes the picked file, caches it under
 * localImageKey as SAVED, sets the prompt and reads the classify id, then requests the classify
 * list, whose success posts the list and the matching index. saveCurrentFace gets the selected
 * template's face id from its extra JSON, checks the cached state and Base64, and writes the image
 * on the IO dispatcher, recording the outcome in LiveData and in the cache. Both error handlers
 * post a message and re-post the current selection.
 */
package com.quaronia.finevideo.module.aieffect.hairstyle.vm

import android.content.Intent
import android.util.Base64
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.FileUtils
import com.drake.net.scope.AndroidScope
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.business.bean.FuseFaceTemplateInfoItem
import com.quaronia.business.net.TCNetHelper
import com.quaronia.business.net.bean.TCVisualError
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoRequest
import com.quaronia.finevideo.module.aieffect.consts.VolcEngineSaveState
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import com.quaronia.finevideo.utils.FileUtils as AppFileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.HttpCallback
import unnamed.Logger
import unnamed.Logger2
import unnamed.ErrorMessage
import unnamed.StringDecoder
import unnamed.VideoEffectTracker
import unnamed.ViewHelper
import java.io.File
import java.io.FileOutputStream

class AIEffectHairStyleVM : ViewModel() {
    private companion object {
        val logTag = StringDecoder.decode("", "")

        // 本地图片在缓存中使用的 key
        val localImageKey = StringDecoder.decode("", "")
    }

    // LiveData 用于 UI 交互
    private val saveStateLiveData = UnPeekLiveData(VolcEngineSaveState.FAILED)
    /**
     * Message and loading are public and mutable; the private LiveData below are exposed only
     * through the read-only Protected getters.
     */
    val messageLiveData = UnPeekLiveData<String>("")
    val loadingLiveData = UnPeekLiveData<Boolean>(false)
    private val classifyListLiveData = UnPeekLiveData<List<AIEffectClassifyInfoItem>>()
    private val promptLiveData = UnPeekLiveData<String>("")
    private val selectedItemLiveData = UnPeekLiveData<Pair<String, VideoItem>>()
    private val selectedIndexLiveData = UnPeekLiveData<Int>()

    val saveState: ProtectedUnPeekLiveData<VolcEngineSaveState> get() = saveStateLiveData
    val classifyList: ProtectedUnPeekLiveData<List<AIEffectClassifyInfoItem>> get() = classifyListLiveData
    val prompt: ProtectedUnPeekLiveData<String> get() = promptLiveData
    val selectedPair: ProtectedUnPeekLiveData<Pair<String, VideoItem>> get() = selectedItemLiveData
    val selectedIndex: ProtectedUnPeekLiveData<Int> get() = selectedIndexLiveData

    // --- 内部状态 ---
    private val base64Cache = HashMap<String, String>(6)
    /**
     * Keyed by template face id; a missing key reads as FAILED through getSaveState.
     */
    private val saveStateCache = HashMap<String, VolcEngineSaveState>(6)

    // 使用 Pair 存储选中项
    private var selectedTemplate: Pair<String, VideoItem>? = null

    var hairType: Int = 0
    var classifyId: String = ""
    var extraParam: String = ""
    /**
     * Defaults to 2 until loadFromIntent copies the face shape from the LocalFile.
     */
    var faceShape: Int = 2

    /**
     * Prompt kept while editing mode shows the local image, restored when editing ends.
     */
    private var savedPrompt: String? = null
    /**
     * Assigned from outside; cancelSaving cancels only this scope.
     */
    var scope: AndroidScope? = null

    // --- Getters/Helpers ---
    fun getBase64(templateFaceId: String): String = synchronized(base64Cache) { base64Cache[templateFaceId] } ?: ""
    /**
     * An unseen face id counts as FAILED, so saveCurrentFace goes on to the Base64 check for it.
     */
    fun getSaveState(templateFaceId: String): VolcEngineSaveState = saveStateCache[templateFaceId] ?: VolcEngineSaveState.FAILED
    /**
     * A null value counts as not loading.
     */
    fun isLoading(): Boolean = loadingLiveData.value == true

    fun getSelectedItem(): VideoItem? = selectedTemplate?.second

    /**
     * Locks the same map as getBase64.
     */
    fun putBase64(key: String, value: String) { synchronized(base64Cache) { base64Cache[key] = value } }
    fun putSaveState(key: String, value: VolcEngineSaveState) { saveStateCache[key] = value }
    /**
     * postValue lets these setters be called off the main thread; observers get the value on the
     * main thread.
     */
    fun postSaveState(state: VolcEngineSaveState) { saveStateLiveData.postValue(state) }
    fun showMessage(msg: String) { messageLiveData.postValue(msg) }
    fun postPrompt(prompt: String) { promptLiveData.postValue(prompt) }
    fun setLoading(isLoading: Boolean) { loadingLiveData.postValue(isLoading) }

    /**
     * Keeps a plain copy for synchronous reads by the save and tracking methods and posts the
     * pair; posting the same pair again notifies observers again, which reselectTemplate relies
     * on.
     */
    fun selectTemplate(templateFaceId: String, item: VideoItem) {
        val newSelection = Pair(templateFaceId, item)
        selectedTemplate = newSelection
        selectedItemLiveData.postValue(newSelection)
    }

    fun loadFromIntent(intent: Intent) {
        // Cast without a check, so a missing or wrong-typed extra throws here.
        val localFile = intent.getSerializableExtra(StringDecoder.decode("", "")) as LocalFile

        val file = FileUtils.getFileByPath(localFile.path)
        // Reads the whole file into memory before encoding; NO_WRAP matches the decode in
        // saveFileFromBase64.
        val encodedImage = Base64.encodeToString(file.readBytes(), Base64.NO_WRAP)

        putBase64(localImageKey, encodedImage)
        putSaveState(localImageKey, VolcEngineSaveState.SAVED)

        // Uses setValue, so this method must run on the main thread.
        promptLiveData.value = encodedImage

        classifyId = intent.getStringExtra(StringDecoder.decode("", "")) ?: ""
        extraParam = intent.getStringExtra(StringDecoder.decode("", "")) ?: ""
        faceShape = localFile.faceShape

        // Called last so findSelectedIndex compares against the classifyId set above.
        loadClassifyList()
    }

    private fun loadClassifyList() {
        val request = AIEffectClassifyInfoRequest(1, 23, 7)

        RetrofitHelper.requestClassifyList(
            StringDecoder.decode("", ""),
            request,
            object : HttpCallback<HttpResult<List<AIEffectClassifyInfoItem>>>() {
                override fun onSuccess(result: HttpResult<List<AIEffectClassifyInfoItem>>) {
                    // Null data becomes an empty list, and the failure lambda also posts an empty
                    // list, so observers always receive a list.
                    val list = result.data ?: emptyList()
                    classifyListLiveData.postValue(list)
                    findSelectedIndex(list)
                }
            },
            {
                classifyListLiveData.postValue(emptyList())
            }
        )
    }

    /**
     * Posts the position of the first item whose id equals classifyId, e.g. ids [a, b, c] with
     * classifyId "b" posts 1; with no match or an empty list nothing is posted.
     */
    private fun findSelectedIndex(list: List<AIEffectClassifyInfoItem>) {
        if (list.isEmpty()) return

        val targetItem = list.firstOrNull { it.id == classifyId }

        if (targetItem != null) {
            val index = list.indexOf(targetItem)
            selectedIndexLiveData.postValue(index)
        }
    }

    /**
     * Maps the error to an ErrorMessage and shares showError with handleNetError.
     */
    fun handleVisualError(error: TCVisualError) {
        val errorInfo = TCNetHelper.mapVisualError(error, StringDecoder.decode("", ""))
        showError(errorInfo)
    }

    /**
     * Logs the reason, shows the user message, then re-posts the selected template.
     */
    private fun showError(errorInfo: ErrorMessage) {
        Logger.log(Log.ERROR, StringDecoder.decode("", ""), StringDecoder.decode("", "") + errorInfo.reason, null)
        messageLiveData.postValue(errorInfo.message)
        reselectTemplate()
    }

    /**
     * The flag picks which suffix goes on the event name; the track info takes lockType and name
     * from the item, with a null name sent as "".
     */
    private fun reportEffect(flag: Boolean, error: String? = null, item: VideoItem) {
        val negStr = if (flag) {
            StringDecoder.decode("", "")
        } else {
            StringDecoder.decode("", "")
        }
        val str = StringDecoder.decode("", "") + negStr
        val videoEffectTrackInfo = VideoEffectTrackInfo(
            item.lockType, StringDecoder.decode("", "") + item.name,
            StringDecoder.decode("", ""),
            item.name ?: "", "", ""
        )
        VideoEffectTracker.trackResult(
            str,
            videoEffectTrackInfo, error
        )
    }

    /**
     * Does nothing when no template is selected.
     */
    fun reselectTemplate() {
        selectedTemplate?.let {
            selectTemplate(it.first, it.second)
        }
    }

    fun handleNetError(error: Throwable) {
        val errorInfo = TCNetHelper.fromException(error, StringDecoder.decode("", ""))
        showError(errorInfo)
    }

    /**
     * Entering stores the current prompt and shows the local image's Base64, which is "" if
     * loadFromIntent has not run; leaving restores the stored prompt or "". Both branches use
     * setValue.
     */
    fun setEditingMode(isEditing: Boolean) {
        if (isEditing) {
            savedPrompt = promptLiveData.value
            promptLiveData.value = getBase64(localImageKey)
        } else {
            promptLiveData.value = savedPrompt ?: ""
        }
    }

    fun saveCurrentFace() {
        val currentPair = selectedTemplate ?: return
        val currentItem = currentPair.second
        // Face id of the first entry in the template's extra JSON, or "" when it is blank or
        // unparsable.
        val templateFaceId = parseFaceId(currentItem.extraJsonUrl.orEmpty())

        // The local image is never written out; only a message is shown and no save state is
        // posted.
        if (templateFaceId == localImageKey) {
            showMessage(StringDecoder.decode("", ""))
            return
        }

        val state = getSaveState(templateFaceId)

        // An earlier save is not repeated: SAVED is posted and the event is reported with flag
        // false and a reason.
        if (state == VolcEngineSaveState.SUCCESS || state == VolcEngineSaveState.SAVED) {
            postSaveState(VolcEngineSaveState.SAVED)
            reportEffect(false, StringDecoder.decode("", ""), selectedTemplate!!.second)
            return
        }

        val base64 = getBase64(templateFaceId)

        // Also reached for any face id without a cached image, since getBase64 returns "" for it;
        // FAILED is cached so the next call meets the same state.
        if (base64.isBlank()) {
            postSaveState(VolcEngineSaveState.FAILED)
            reportEffect(false, StringDecoder.decode("", ""), selectedTemplate!!.second)
            putSaveState(templateFaceId, VolcEngineSaveState.FAILED)
            return
        }

        // Launched in viewModelScope, apart from the scope field; the file is written on IO, then
        // the state is posted, cached and reported.
        viewModelScope.launch {
            val success = saveFileFromBase64(StringDecoder.decode("", ""), base64)
            val result = if (success) VolcEngineSaveState.SUCCESS else VolcEngineSaveState.FAILED

            postSaveState(result)
            putSaveState(templateFaceId, result)

            if (success) {
                reportEffect(true, null, selectedTemplate!!.second)
            } else {
                reportEffect(false, StringDecoder.decode("", ""), selectedTemplate!!.second)
            }
        }
    }

    fun reportEditClick() {
        // No-op without a selection.
        val currentPair = selectedTemplate ?: return
        val (_, item) = currentPair
        val videoEffectTrackInfo = VideoEffectTrackInfo(
            item.lockType, StringDecoder.decode("", "") + item.name,
            StringDecoder.decode("", ""),
            item.name ?: "", "", ""
        )
        VideoEffectTracker.track(
            StringDecoder.decode("", ""), videoEffectTrackInfo
        )
    }

    /**
     * Acts only while the loading flag is true and the scope is active; it then cancels the scope
     * and clears the flag.
     */
    fun cancelSaving() {
        if (isLoading()) {
            val currentScope = scope
            if (currentScope != null && currentScope.isActive) {
                Logger2.log(logTag, StringDecoder.decode("", ""))
                currentScope.cancel()
                setLoading(false)
            }
        }
    }

    fun reportDefaultEffect() {
        // Reports with lockType 0 and no template item.
        val videoEffectTrackInfo = VideoEffectTrackInfo(
            0, StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""), "", ""
        )
        VideoEffectTracker.track(
            StringDecoder.decode("", ""), videoEffectTrackInfo
        )
    }

    /**
     * Blank input gives "" and the local key is returned as is; otherwise the text must be a JSON
     * array of FuseFaceTemplateInfoItem. A non-array, bad JSON or an empty array (index 0 throws)
     * is caught, logged and yields "".
     */
    private fun parseFaceId(extraJson: String): String {
        if (extraJson.isBlank()) return ""
        if (extraJson == localImageKey) return localImageKey
        return try {
            val jsonArray = JsonParser.parseString(extraJson).asJsonArray
            val listType = object : TypeToken<List<FuseFaceTemplateInfoItem>>() {}.type
            val infoList = Gson().fromJson<List<FuseFaceTemplateInfoItem>>(jsonArray, listType)
            infoList[0].faceId
        } catch (e: Exception) {
            Logger2.log(StringDecoder.decode("", ""), StringDecoder.decode("", "") + extraJson)
            ""
        }
    }

    /**
     * Runs on the IO dispatcher. The path is the save path, "_", the current millis and fileType,
     * e.g. "/a/b", 123 and ".ext" give "/a/b_123.ext".
     */
    private suspend fun saveFileFromBase64(fileType: String, base64Str: String): Boolean = withContext(Dispatchers.IO) {
        val targetPath = AppFileUtils.getSavePath()
            .let {
                AppFileUtils.ensureDir(it)
                "${it}_${System.currentTimeMillis()}$fileType"
            }

        val targetFile = File(targetPath)
        return@withContext try {
            FileOutputStream(targetFile).apply {
                // Malformed Base64 throws here and is caught below, giving false.
                write(Base64.decode(base64Str, Base64.NO_WRAP))
                flush()
                close()
            }
            // Runs only after the bytes are written and the stream closed.
            ViewHelper.scanMediaFile(targetFile.absolutePath)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
