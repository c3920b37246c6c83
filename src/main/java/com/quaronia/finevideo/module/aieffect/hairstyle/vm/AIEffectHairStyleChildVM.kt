/*
 * Loads the hairstyle templates of one category, keeps this child's selection in step with a
 * shared parent view model, and turns a chosen template into a face-fused image. Call
 * setRequestParams and bindParentVM before fetchStyleList or selectStyle, because the request
 * reads categoryId and styleType, and parentVM is lateinit. fetchStyleList posts the flattened
 * list, then onStyleListLoaded may pick the default item or a target item. selectStyle reuses the
 * parent's cached image for the template's face id, or checks the lock and starts requestConvert.
 * requestConvert caches the fused result in the parent, posts it and pushes the item to the
 * parent; failures report a failed track and ask the parent to reselect.
 */
package com.quaronia.finevideo.module.aieffect.hairstyle.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeNetLife
import com.drake.net.scope.AndroidScope
import com.drake.net.scope.NetCoroutineScope
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.business.bean.FuseFaceTemplateInfoItem
import com.quaronia.business.bean.MergeInfo
import com.quaronia.business.net.TCNetHelper
import com.quaronia.business.net.bean.TCVisualError
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.VideoListRequest
import com.quaronia.finevideo.http.bean.VideoListResponse
import com.quaronia.finevideo.module.aieffect.common.AIEffectTrackInfo
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.bean.HttpResultList
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import unnamed.ErrorMessage
import unnamed.HttpCallback
import unnamed.Logger
import unnamed.Logger2
import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.UserSessionManager
import unnamed.VideoEffectTracker

class AIEffectHairStyleChildVM : ViewModel() {

    /**
     * Read-only views of the private UnPeekLiveData fields below, so only this class can post
     * values.
     */
    val styleListData: ProtectedUnPeekLiveData<List<VideoItem>>
        get() = styleListLiveData

    val lockTypeData: ProtectedUnPeekLiveData<Int>
        get() = lockTypeLiveData

    val selectedIndexData: ProtectedUnPeekLiveData<Int>
        get() = selectedIndexLiveData

    /**
     * Empty when nothing is selected.
     */
    val selectedCoverUrl: String
        get() = selectedItem?.coverUrl.orEmpty()

    /**
     * Throws UninitializedPropertyAccessException if read before bindParentVM, since parentVM is
     * lateinit.
     */
    val isParentLoading: Boolean
        get() = parentVM.isLoading()

    fun bindParentVM(parent: AIEffectHairStyleVM) {
        parentVM = parent
        // Every child bound to the same parent receives each selection. A child whose categoryId
        // differs posts -1 and clears selectedItem, so only the child that owns the category keeps
        // a highlight.
        parent.selectedPair.observeForever { pair ->
            // 只有当目标分类就是当前 Fragment 负责的分类时，才更新 UI
            if (pair.first == categoryId) {
                selectedItem = pair.second
                // indexOfItem matches by equals against the loaded list, so this posts -1 if the
                // list is not loaded yet or does not contain the item.
                selectedIndexLiveData.postValue(indexOfItem(pair.second))
            } else {
                selectedIndexLiveData.postValue(-1)
                selectedItem = null
            }
        }
    }

    /**
     * On a cache hit the item goes to the parent with no lock check, and selectedItem is not set
     * here. It is set later, through the parent's selectedPair, only if the parent posts that
     * pair.
     */
    fun selectStyle(item: VideoItem) {
        // 复用缓存
        val faceId = parseFaceId(item.extraJsonUrl ?: "")
        val cacheBase64 = parentVM.getBase64(faceId)
        if (cacheBase64.isNotEmpty()) {
            Logger2.debug(TAG, StringDecoder.decode("", "") + item.name)
            parentVM.postPrompt(cacheBase64)
            pushItemToParent(item)
            return
        }

        // Set before the lock check, so a locked item stays selected and reapplySelected can retry
        // it once it is unlocked.
        selectedItem = item

        // 检查权限
        if (!isItemUnlocked(item)) {
            Logger2.error(TAG, StringDecoder.decode("", "") + item.name)
            // isItemUnlocked has already posted the item's lockType to lockTypeData, so the UI can
            // react to the refusal.
            return
        }

        // 发起请求
        netScope = requestConvert(item)
    }

    /**
     * Both error entry points map their input to an ErrorMessage through TCNetHelper and then
     * share handleErrorResponse.
     */
    fun handleError(e: Throwable) {
        handleErrorResponse(TCNetHelper.fromException(e, StringDecoder.decode("", "")))
    }

    fun handleVisualError(e: TCVisualError) {
        handleErrorResponse(TCNetHelper.mapVisualError(e, StringDecoder.decode("", "")))
    }

    private fun handleErrorResponse(errorDetail: ErrorMessage) {
        Logger.log(
            6,
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + errorDetail.reason,
            null
        )
        // Shows the message, reports a failed result with the reason, and asks the parent to
        // reselect a template.
        parentVM.showMessage(errorDetail.message)
        reportTrack(false, errorDetail.reason)
        notifyParentChanged()
    }

    /**
     * Records the selected item's id as unlocked so that isItemUnlocked passes, then runs the
     * selection again.
     */
    fun reapplySelected() {
        selectedItem?.let {
            markUnlocked(it)
            selectStyle(it)
        }
    }

    /**
     * Compares by id only. If nothing is selected and item.id is null, this returns true.
     */
    fun isSelected(item: VideoItem): Boolean {
        return item.id == selectedItem?.id
    }

    private val styleListLiveData: UnPeekLiveData<List<VideoItem>> =
        UnPeekLiveData<List<VideoItem>>()
    private val lockTypeLiveData: UnPeekLiveData<Int> =
        UnPeekLiveData(4)
    private val selectedIndexLiveData: UnPeekLiveData<Int> = UnPeekLiveData(0)

    private var netScope: AndroidScope? = null
    private lateinit var parentVM: AIEffectHairStyleVM
    private var selectedItem: VideoItem? = null

    private var categoryId: String = ""

    // 拉取模板列表相关参数
    private var pageIndex = 1
    private var subCategory: String = ""

    // 保存已解锁的模版ID（临时）
    private val unlockedIds = HashMap<String, Boolean>(6)

    // 视频类型（外部传递）
    private var styleType: Int = 2

    // 默认项（第一张占位图）
    private val defaultItem = VideoItem(
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        "",
        null,
        null,
        null,
        null,
        0,
        0.0f,
        0,
        null,
        0,
        0,
        null,
        null,
        imageUrl = StringDecoder.decode("", "")
    )
    /**
     * When true, the fetched list starts with defaultItem, and onStyleListLoaded selects it and
     * pushes it to the parent.
     */
    private var includeDefaultItem = false

    // 目标 item id（从外部传递）
    private var targetItemId: String = ""

    /**
     * trackTemplateClick changes this object, and reportTrack reads it.
     */
    var trackInfo = AIEffectTrackInfo(
        -1,
        "",
        StringDecoder.decode("", ""),
        ""
    )

    private fun indexOfItem(item: VideoItem): Int {
        return styleListLiveData.value?.indexOf(item) ?: -1
    }

    /**
     * Checks run in order: active VIP, then an id unlocked in this session, then lockType 0. The
     * first match returns true and posts nothing.
     */
    private fun isItemUnlocked(item: VideoItem): Boolean {
        if (UserSessionManager.isVipActive()) return true
        if (unlockedIds[item.id] == true || item.lockType == 0) {
            return true
        }
        lockTypeLiveData.postValue(item.lockType)
        return false
    }

    private fun markUnlocked(item: VideoItem) {
        unlockedIds[item.id ?: ""] = true
    }

    /**
     * Sketch: a JSON array of FuseFaceTemplateInfoItem yields the faceId of its first element. One
     * fixed input maps to a fixed result. Malformed JSON, a non-array (asJsonArray throws
     * IllegalStateException) or an empty array (infoList[0] throws) is caught, logged and returns
     * an empty string.
     */
    private fun parseFaceId(extraJsonUrl: String): String {
        if (StringUtils2.isEmpty(extraJsonUrl)) return ""
        if (extraJsonUrl == StringDecoder.decode("", "")) {
            return StringDecoder.decode("", "")
        }
        return try {
            val jsonArray: JsonArray = JsonParser.parseString(extraJsonUrl).asJsonArray
            val listType: Type = object : TypeToken<List<FuseFaceTemplateInfoItem>>() {}.type
            val infoList: List<FuseFaceTemplateInfoItem> = Gson().fromJson(jsonArray, listType)
            infoList[0].faceId
        } catch (e: Exception) {
            Logger2.error(TAG, StringDecoder.decode("", "") + extraJsonUrl)
            ""
        }

    }

    private fun pushItemToParent(item: VideoItem) {
        parentVM.selectTemplate(categoryId, item)
    }

    private fun notifyParentChanged() {
        parentVM.reselectTemplate()
    }

    /**
     * Issues one list request with the fixed arguments 1 and 100, plus this child's categoryId and
     * styleType.
     */
    fun fetchStyleList(): NetCoroutineScope {
        return scopeNetLife {
            val request = VideoListRequest(
                1,
                100,
                categoryId,
                false,
                styleType,
            )
            RetrofitHelper.requestList(
                StringDecoder.decode("", ""),
                request,
                object : HttpCallback<HttpResultList<VideoListResponse>>() {
                    override fun onSuccess(data: HttpResultList<VideoListResponse>) {
                        val itemList = ArrayList<VideoItem>()
                        if (includeDefaultItem) {
                            itemList.add(defaultItem)
                        }
                        for (videoItem in data.data.videos) {
                            // Flattens the templates of every returned video into one list and
                            // skips videos whose templates are null or empty.
                            if (!videoItem.videoTemplates.isNullOrEmpty()) {
                                itemList.addAll(videoItem.videoTemplates)
                            }
                        }
                        styleListLiveData.postValue(itemList)
                        onStyleListLoaded(itemList)
                    }
                }
            ) {
                // The trailing block passed to requestList posts an empty list.
                styleListLiveData.postValue(emptyList())
            }
        }
    }

    private fun requestConvert(item: VideoItem): AndroidScope {
        // Runs on Dispatchers.IO. The user's photo is read from the parent's cache under a fixed
        // key and sent with the template's face id and its two JSON URLs.
        return scopeNetLife(Dispatchers.IO) {
            Logger2.debug(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            parentVM.setLoading(true)
            val currentPhotoFileBase64 =
                parentVM.getBase64(StringDecoder.decode("", ""))
            val faceId = parseFaceId(item.extraJsonUrl ?: "")
            val list = mutableListOf(MergeInfo(faceId, currentPhotoFileBase64))
            val result =
                TCNetHelper.requestImageFaceFusionService(
                    list,
                    item.uiJsonUrl.orEmpty(),
                    item.configJsonUrl.orEmpty()
                )
            val mergedImageBase64 = result.response.fusedImage
            val error = result.response.error
            // Caching under faceId lets the next selectStyle of this template skip the network. If
            // fusedImage and error are both null, only the loading flag is reset.
            if (mergedImageBase64 != null) {
                Logger2.debug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + item.name)
                parentVM.putBase64(faceId, mergedImageBase64)
                parentVM.postPrompt(mergedImageBase64)
                pushItemToParent(item)
                // 上报埋点 - 成功
                reportTrack(true)
            } else if (error != null) {
                handleVisualError(error)
            }
            parentVM.setLoading(false)
        }.catch { e ->
            handleError(e)
            parentVM.setLoading(false)
        }.finally {
            netScope = null
        }
    }

    /**
     * Auto-selects a target only for an active VIP, when subCategory and targetItemId are both
     * non-empty and subCategory equals this child's categoryId. With categoryId "A", subCategory
     * "A" and targetItemId "x", the first item whose id is "x" is passed to selectStyle. With
     * subCategory "B", this child does nothing.
     */
    fun onStyleListLoaded(list: List<VideoItem>) {
        Logger2.debug(
            TAG,
            StringDecoder.decode("", "") + subCategory + StringDecoder.decode("", "") + targetItemId
        )
        if (includeDefaultItem) {
            pushItemToParent(defaultItem)
            selectedItem = defaultItem
        }
        if (!UserSessionManager.isVipActive() || StringUtils2.isEmpty(subCategory)
            || StringUtils2.isEmpty(targetItemId)
        ) {
            return
        }

        if (subCategory != categoryId) {
            return
        }
        for (videoItem in list) {
            if (videoItem.id == targetItemId) {
                Logger2.debug(
                    TAG,
                    StringDecoder.decode("", "") + targetItemId + StringDecoder.decode("", "") + videoItem.name
                )
                selectStyle(videoItem)
                break
            }
        }
    }

    /**
     * templateType joins the category and the name with a hyphen, so category "C1" and name "Bob"
     * give "C1-Bob".
     */
    fun trackTemplateClick(category: String, templateName: String, lockType: Int) {
        trackInfo.lockType = lockType
        trackInfo.templateName = templateName
        trackInfo.templateType = "$category-$templateName"
        VideoEffectTracker.track(StringDecoder.decode("", ""), VideoEffectTrackInfo.of(trackInfo))
    }

    /**
     * Stores values only and starts no request. Call it before fetchStyleList.
     */
    fun setRequestParams(
        videoCategoryId: String,
        subCategoryId: String,
        targetStyleId: String,
        type: Int = 2,
        showDefault: Boolean = false
    ) {
        this.categoryId = videoCategoryId
        this.subCategory = subCategoryId
        this.targetItemId = targetStyleId
        this.styleType = type
        this.includeDefaultItem = showDefault
        Logger2.debug(
            TAG,
            StringDecoder.decode("", "") + videoCategoryId + StringDecoder.decode("", "") + targetItemId +
                StringDecoder.decode("", "") + showDefault
        )
    }

    /**
     * 上报埋点
     *
     * @param success 是否成功
     * @param detail  失败时的错误详情，成功时可不传
     */
    private fun reportTrack(success: Boolean, detail: String? = null) {
        val info = VideoEffectTrackInfo.of(trackInfo)
        // The event name is a fixed prefix plus one of two suffixes chosen by success.
        val resultType = if (success) StringDecoder.decode("", "") else StringDecoder.decode("", "")
        VideoEffectTracker.trackResult(StringDecoder.decode("", "") + resultType, info, detail)
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels only the conversion held in netScope.
        netScope?.cancel()
    }

    companion object{
        private val TAG = StringDecoder.decode("", "")
    }
}
