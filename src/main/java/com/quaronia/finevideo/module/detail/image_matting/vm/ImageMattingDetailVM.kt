/*
 * Turns a user photo into a cut-out portrait and loads the template detail, tab list and class
 * video list for the image-matting detail screen. Each loader starts a coroutine on the IO
 * dispatcher, posts to RetrofitHelper with an HttpCallback, and publishes results through private
 * MutableLiveData exposed as read-only LiveData. The mutable lists tabList and videoList are
 * cleared and refilled in place, then posted themselves. fetchDetail must finish before
 * toFaceMakingJson, because it stores detailResponse. A cut-out request reports its file path
 * through resultPath. Loading is reset through loadingState, and failures reach message and the
 * tracking calls.
 */
package com.quaronia.finevideo.module.detail.image_matting.vm

import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.scopeNetLife
import com.blankj.utilcode.util.UriUtils
import com.drake.net.scope.AndroidScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.business.net.TCNetHelper
import com.quaronia.business.net.bean.TCVisualError
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.CollectRequest
import com.quaronia.finevideo.http.bean.VideoDetailRequest
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import com.quaronia.finevideo.http.bean.VideoListRequest
import com.quaronia.finevideo.http.bean.VideoListResponse
import com.quaronia.finevideo.module.detail.face.bean.FaceMakingExportType
import com.quaronia.finevideo.module.detail.face.bean.FaceMakingInfo
import com.quaronia.finevideo.module.main.image_matting.bean.ImageMattingTabItem
import com.quaronia.finevideo.module.main.image_matting.bean.ImageMattingTabRequest
import com.quaronia.finevideo.module.main.image_matting.bean.ImageMattingTabResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.mvp.model.bean.HttpResultList
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import com.quaronia.finevideo.utils.FileUtils
import java.io.File
import java.io.FileOutputStream
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ErrorMessage
import unnamed.HttpCallback
import unnamed.KvStore
import unnamed.Logger2
import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.UserSessionManager
import unnamed.VideoEffectTracker

/**
 * Screen state lives in public vars that the UI sets before calling loaders; fetchClassVideoList,
 * for example, reads tabIndex, pageNumber, selectedId, backupUrl, templateId, tabName and
 * sourceUrl at the moment its response arrives.
 */
class ImageMattingDetailVM : ViewModel() {

    companion object {
        private val LOG_TAG = StringDecoder.decode("", "")
    }

    var index: Int = 0
    var loading: Boolean = false
    var previewing: Boolean = false
    var editing: Boolean = false
    var pageNumber: Int = 1
    /**
     * Fixed page size sent with every class video request; pageNumber is read but never advanced
     * here.
     */
    val pageSize: Int = 100
    var hasNextPage: Boolean = true
    var hasMore: Boolean = false
    private val detailLiveData: MutableLiveData<VideoDetailResponse> = MutableLiveData()
    private val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData()
    private val collectLiveData: MutableLiveData<Boolean> = MutableLiveData()
    private val tabLiveData: MutableLiveData<List<ImageMattingTabItem>> = MutableLiveData()
    private val videoLiveData: MutableLiveData<List<VideoItem>> = MutableLiveData()
    private val resultLiveData: MutableLiveData<String> = MutableLiveData()
    val tabList: ArrayList<ImageMattingTabItem> = ArrayList()
    val videoList: ArrayList<VideoItem> = ArrayList()
    /**
     * Ids the UI marks as chosen; the three helpers below silently ignore null ids, so a null id
     * is never stored and never reported as selected.
     */
    private var selectedTemplateIds: HashSet<String> = HashSet()
    var backupUrl: String? = null
    var tabIndex: Int = 0
    var selectedId: String? = null
    var templateId: String? = null
    var templateName: String? = null
    var selectedTab: ImageMattingTabItem? = null
    var sourceUrl: String? = null
    var tabName: String? = null
    var collected: Boolean = false
    var imagePath: String? = null
    var coverImage: String? = null
    var resultImage: String? = null
    var selectedVideo: VideoItem? = null
    var prompt: String = ""
    var cachedPath: String? = null
    val placeholder: String = StringDecoder.decode("", "")
    private val messageLiveData: UnPeekLiveData<String> = UnPeekLiveData("")
    var locked: Boolean = false
    var detailResponse: VideoDetailResponse? = null
    var selected: Boolean = false
    var refreshing: Boolean = false
    var classId: String? = null
    var sourceType: String = ""
    var sourceTabName: String? = null
    var sceneId: String? = null
    var entrance: String = ""
    var initialSelectedId: String? = null
    var videoUrl: String? = null
    var uiJsonUrl: String? = null
    var extraJsonUrl: String? = null
    var materialPath: String? = null
    var isFromCompleted: Boolean = false
    var isFromDraft: Boolean = false
    var isTabChanged: Boolean = false
    var isUnlockingTemplate: Boolean = false
    var needUnlockTemplate: Boolean = false
    var isAdLoaded: Boolean = false

    // 已抠出用户自己的图片
    val hasUserImage: Boolean
        get() = StringUtils2.isNotEmpty(resultPath.value)

    val detail: LiveData<VideoDetailResponse>
        get() = detailLiveData

    val loadingState: LiveData<Boolean>
        get() = loadingLiveData

    val collectState: LiveData<Boolean>
        get() = collectLiveData

    val tabs: LiveData<List<ImageMattingTabItem>>
        get() = tabLiveData

    val videos: LiveData<List<VideoItem>>
        get() = videoLiveData

    val resultPath: LiveData<String>
        get() = resultLiveData

    val message: ProtectedUnPeekLiveData<String>
        get() = messageLiveData

    /**
     * Serializes a FaceMakingInfo built from the last fetched detail and the given image path,
     * which fills both path slots. The final flag is the inverse of the VIP state, so non-VIP
     * users get true.
     */
    fun toFaceMakingJson(imagePath: String): String {
        // Without a prior successful fetchDetail there is nothing to describe, so the caller gets
        // an empty string rather than null.
        val response = detailResponse ?: return ""

        try {
            val isVip = UserSessionManager.isVipActive()
            val faceMakingInfo = FaceMakingInfo(
                response.getName(), response.getId(),
                3, response.getLockType(),
                response.getVideoType(), "", "", response.getCoverUrl() ?: "",
                response.getCoverGifUrl() ?: "", response.getVideoId() ?: "",
                response.getId(), "", ArrayList(), Pair(0, 0), ArrayList(),
                false, imagePath, imagePath, FaceMakingExportType.STORE_TO_DCIM, !isVip
            )
            return Gson().toJson(faceMakingInfo)
        } catch (e: Exception) {
            e.printStackTrace()
            // A failure is reported through the one-shot message channel and then falls through to
            // the same empty-string result as a missing detail.
            messageLiveData.postValue(StringDecoder.decode("", ""))
        }

        return ""
    }

    /**
     * Requests the template detail. On success it caches the response in detailResponse and copies
     * its collect flag into collected before posting, so toggling and JSON export see the same
     * data observers get.
     */
    fun fetchDetail(templateId: String?): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            // A null or empty id ends the coroutine without posting anything, so observers of
            // detail receive no update at all.
            if (StringUtils2.isEmpty(templateId)) {
                return@launch
            }
            val request = VideoDetailRequest(templateId!!, 1)
            RetrofitHelper.post(
                StringDecoder.decode("", ""), request, object : HttpCallback<HttpResult<VideoDetailResponse>>() {
                    override fun onSuccess(model: HttpResult<VideoDetailResponse>) {
                        val data = model.data
                        detailResponse = data
                        collected = data.isCollect()
                        detailLiveData.postValue(data)
                    }
                }
            ) {
                // The failure block posts null, so detail observers must treat null as a failed
                // load.
                detailLiveData.postValue(null)
            }
        }
    }

    fun updateCollectStatus(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            if (StringUtils2.isEmpty(resultImage)) {
                return@launch
            }
            // The request carries 1 when the item is currently collected and 0 otherwise, and it
            // is keyed by resultImage rather than templateId; with no resultImage nothing is sent.
            RetrofitHelper.post(
                StringDecoder.decode("", ""), CollectRequest(resultImage!!, if (collected) 1 else 0),
                object : HttpCallback<HttpResult<*>>() {
                    override fun onSuccess(model: HttpResult<*>) {
                        // The local flag flips only after the server accepts the change.
                        // collectState always receives true as a "changed" signal, so observers
                        // read collected for the new state.
                        collected = !collected
                        collectLiveData.postValue(true)
                    }
                }
            ) { e -> e.printStackTrace() }
        }
    }

    /**
     * Prefers the tab list cached in KvStore and falls back to the network whenever the cache is
     * missing, empty, unparsable or throws.
     */
    fun fetchLocalTabList(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            try {
                val json: String = KvStore.getStringOrEmpty(StringDecoder.decode("", ""))
                if (StringUtils2.isEmpty(json)) {
                    fetchTabList()
                    return@launch
                }
                val type: Type = object : TypeToken<List<ImageMattingTabItem>>() {
                }.type
                // Gson can return null for blank or literal-null JSON, which the next check routes
                // to the network like an empty list.
                val models: List<ImageMattingTabItem>? = Gson().fromJson<List<ImageMattingTabItem>>(json, type)
                if (models == null || models.isEmpty()) {
                    fetchTabList()
                } else {
                    tabList.clear()
                    tabList.addAll(models)
                    // The currently selected tab is prepended to the cached tabs, e.g. cache [x,
                    // y] with selectedTab s becomes [s, x, y]; the network path below does the
                    // same.
                    val tab = selectedTab
                    if (tab != null) {
                        tabList.add(0, tab)
                    }
                    tabLiveData.postValue(tabList)
                }
            } catch (ignored: Exception) {
                fetchTabList()
            }
        }
    }

    /**
     * Private fallback for fetchLocalTabList that loads tabs from the server; on failure it posts
     * an empty list, so observers never see null from this path.
     */
    private fun fetchTabList(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            RetrofitHelper.post(
                StringDecoder.decode("", ""), ImageMattingTabRequest(),
                object : HttpCallback<HttpResult<ImageMattingTabResponse>>() {
                    override fun onSuccess(model: HttpResult<ImageMattingTabResponse>) {
                        tabList.clear()
                        // The server result replaces the shared tabList in place, so anyone
                        // holding tabList sees the new contents even before the post arrives.
                        tabList.addAll(model.data)
                        val tab = selectedTab
                        if (tab != null) {
                            tabList.add(0, tab)
                        }
                        tabLiveData.postValue(tabList)
                    }
                }
            ) { tabLiveData.postValue(ArrayList()) }
        }
    }

    /**
     * Loads one page of videos for a class into the shared videoList. Responses without templates
     * are skipped, and ad-type items are always filtered out.
     */
    fun fetchClassVideoList(classId: String): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            val request = VideoListRequest(pageNumber, pageSize, classId, false)
            RetrofitHelper.post(
                StringDecoder.decode("", ""), request, object : HttpCallback<HttpResultList<VideoListResponse>>() {
                    override fun onSuccess(model: HttpResultList<VideoListResponse>) {
                        videoList.clear()
                        for (videoListResponse in model.data.videos) {
                            if (videoListResponse.videoTemplates != null && !videoListResponse.videoTemplates.isEmpty()) {
                                // 将选中项插到第一条
                                if (tabIndex == 0 && pageNumber == 1 && StringUtils2.isNotEmpty(selectedId)) {
                                    val e = VideoItem(
                                        id = selectedId,
                                        coverUrl = backupUrl,
                                        template = templateId,
                                        tabName = tabName,
                                        src = sourceUrl
                                    )
                                    videoList.add(0, e)
                                    videoList.addAll(videoListResponse.videoTemplates
                                        .filter { it.id != selectedId && !it.isAdItemType })
                                } else {
                                    videoList.addAll(videoListResponse.videoTemplates.filter { !it.isAdItemType })
                                }
                            }
                        }
                        // The same mutable list is posted, so it keeps changing under observers on
                        // the next load; the failure path posts a fresh empty list instead.
                        videoLiveData.postValue(videoList)
                    }
                }
            ) { videoLiveData.postValue(emptyList<VideoItem>()) }
        }
    }

    /**
     * Sends a template tracking event under the image-matting flow ad product id; missing track
     * info simply passes null type and template.
     */
    fun applyTemplateEffect(event: String, task: String? = null) {
        VideoEffectTracker.trackTemplateEffect(
            event,
            VideoEffectTracker.getTrackInfo()?.templateType,
            VideoEffectTracker.getTrackInfo()?.template,
            AdProductIdConst.IMAGE_MATTING_FLOW_AD,
            task
        )
    }

    /**
     * Video tracking happens only when VideoEffectTracker has track info; otherwise the call is
     * silently skipped.
     */
    fun applyVideoEffect(event: String, projectId: String = "", task: String? = null) {
        VideoEffectTracker.getTrackInfo()?.also {
            VideoEffectTracker.trackVideoEffect(event, it, projectId, task)
        }
    }

    val defaultText: String
        get() = StringDecoder.decode("", "")

    val templateLabel: String
        get() {
            // Picks one of three decoded labels: one when no tab is selected, one when
            // templateName matches the selected tab's name, and one otherwise.
            val template: ImageMattingTabItem = selectedTab
                ?: return StringDecoder.decode("", "")
            if (templateName == template.name) {
                return StringDecoder.decode("", "")
            }
            return StringDecoder.decode("", "")
        }

    fun logAdError(tag: String, message: String?) {
        Logger2.e(tag, message)
    }

    fun isTemplateSelected(id: String?): Boolean {
        if (id == null) return false
        return selectedTemplateIds.contains(id)
    }

    fun addSelectedTemplateId(id: String?) {
        if (id == null) return
        selectedTemplateIds.add(id)
    }

    fun removeSelectedTemplateId(id: String?) {
        if (id == null) return
        selectedTemplateIds.remove(id)
    }

    /**
     * Turns any thrown error into an ErrorMessage, with defaultText as the fallback text, and
     * sends it down the common error path.
     */
    private fun onException(throwable: Throwable) {
        handleErrorResult(TCNetHelper.fromException(throwable, defaultText))
    }

    /**
     * Error reporting: result.reason goes into applyVideoEffect's second parameter, projectId. The
     * user-facing message is posted once, and an effect event is tracked with the reason when
     * track info exists.
     */
    private fun onTemplateChosen(result: ErrorMessage) {
        applyVideoEffect(StringDecoder.decode("", ""), result.reason)
        messageLiveData.postValue(result.message)
        VideoEffectTracker.getTrackInfo()?.also {
            VideoEffectTracker.trackEffect(StringDecoder.decode("", ""), it, result.reason)
        }
    }

    /**
     * Common sink for both exception and visual-service errors: it logs the reason, then runs the
     * reporting in onTemplateChosen.
     */
    private fun handleErrorResult(result: ErrorMessage) {
        Logger2.e(LOG_TAG, StringDecoder.decode("", "") + result.reason)
        onTemplateChosen(result)
    }

    fun handleVisualError(error: TCVisualError) {
        handleErrorResult(TCNetHelper.mapVisualError(error, defaultText))
    }

    /**
     * Runs a portrait cut-out on the IO dispatcher, scoped by scopeNetLife. The photo is
     * Base64-encoded, sent to TCNetHelper, and the returned Base64 image is saved to a cache file
     * whose path goes to resultPath.
     */
    fun requestSegmentPortraitPic(filePath: String): AndroidScope {
        return scopeNetLife(dispatcher = Dispatchers.IO) {
            val imageBase64 = fileToBase64(filePath)
            TCNetHelper.detectSegmentPortraitPic(imageBase64).also { result ->
                val imageUrl = result.response.resultImage
                val error = result.response.error
                // With no image and no error nothing is posted for the result; only the finally
                // block clears loading.
                if (imageUrl == null) {
                    if (error != null) {
                        Logger2.e(
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "") + error.code +
                                StringDecoder.decode("", "") + error.message
                        )
                        handleVisualError(error)
                        // Loading is cleared here and again in finally; both posts are false, so
                        // the repeat changes nothing visible.
                        loadingLiveData.postValue(false)
                    }
                } else {
                    // If saving fails the path is an empty string, which is still posted, so
                    // hasUserImage depends on how StringUtils2 treats it.
                    val resultFile = saveFileFromBase64(imageUrl)
                    resultLiveData.postValue(resultFile)
                }
            }
        }.catch { throwable ->
            onException(throwable)
        }.finally {
            // Runs after success, handled error or exception, so the loading indicator is always
            // cleared.
            loadingLiveData.postValue(false)
        }
    }

    /**
     * Reads the whole file through a file Uri into memory and encodes it with NO_WRAP, so the
     * payload has no line breaks.
     */
    private fun fileToBase64(filePath: String): String {
        return Base64.encodeToString(UriUtils.uri2Bytes(UriUtils.file2Uri(File(filePath))), Base64.NO_WRAP)
    }

    /**
     * Decodes the Base64 text and writes the bytes to a new cache file named with a timestamp
     * between two decoded parts, so repeated calls get distinct names unless they land in the same
     * millisecond.
     */
    private suspend fun saveFileFromBase64(base64Data: String): String = withContext(Dispatchers.IO) {
        var savePath = FileUtils.getCacheDir() + File.separator +
            StringDecoder.decode("", "") + System.currentTimeMillis() +
            StringDecoder.decode("", "")
        val result = File(savePath)
        try {
            // 使用FileOutputStream将字节数组写入文件
            FileOutputStream(result).use { fos ->
                fos.write(Base64.decode(base64Data, Base64.NO_WRAP))
                fos.flush()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any decode or write error is swallowed; the empty path tells the caller that nothing
            // usable was saved.
            savePath = ""
        }

        savePath
    }
}
