/*
 * Holds the state behind a face-template detail screen. It loads a template detail by detailId
 * over HTTP, keeps it in videoDetail, and publishes results through LiveData that the UI observes.
 * When the detail arrives, getDetail branches on template kind: other templates start observing
 * the local face database, while multi- or single-face templates signal face selection and publish
 * per-face descriptions. Unlock checks combine VIP status, a cached wheel config and free-material
 * state; an ad unlock sets adUnlockConsumed, which checkConsumeUnlockByWatchAdDirectlyTimes later
 * spends. buildFaceMakingInfoJson serializes the detail, chosen faces and resolution, so the
 * detail must be loaded and faces chosen first.
 */
package com.quaronia.finevideo.module.detail.face.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.FileUtils
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.quaronia.business.bean.FuseFaceTemplateInfoItem
import com.quaronia.finevideo.common.db.NiceDatabase
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.AddPreviewNumRequest
import com.quaronia.finevideo.http.bean.CollectRequest
import com.quaronia.finevideo.http.bean.PlayRequest
import com.quaronia.finevideo.http.bean.PlayResponse
import com.quaronia.finevideo.http.bean.VideoDetailRequest
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import com.quaronia.finevideo.module.detail.face.bean.FaceMakingInfo
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import unnamed.AdStateManager
import unnamed.CachedFileItem
import unnamed.AdFocusedUserManager
import unnamed.HttpCallback
import unnamed.VideoEffectTracker.LoginTrackerHolder
import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.TemplateTypeChecker
import unnamed.UserSessionManager
import java.lang.reflect.Type

/**
 * Network and database work runs in viewModelScope on Dispatchers.IO, so every LiveData update
 * here uses postValue rather than setValue.
 */
class FaceDetailVM : ViewModel() {

    private val _detailLiveData = MutableLiveData<VideoDetailResponse?>()
    val detailLiveData: LiveData<VideoDetailResponse?> get() = _detailLiveData
    private val _collectResult = MutableLiveData<Boolean>()
    val collectResult: LiveData<Boolean> get() = _collectResult
    private val _playAuthLiveData = MutableLiveData<PlayResponse>()
    val playAuthLiveData: LiveData<PlayResponse> get() = _playAuthLiveData
    private val _localFacesLiveData = MutableLiveData<List<CachedFileItem>>()
    val localFacesLiveData: LiveData<List<CachedFileItem>> get() = _localFacesLiveData
    /**
     * Set only by getDetail's success callback; until then readers treat the template as absent,
     * e.g. isFaceTemplateValid returns false and buildFaceMakingInfoJson returns an empty string.
     */
    var videoDetail: VideoDetailResponse? = null
    private val _faceSelectionLiveData = MutableLiveData<Boolean>()
    val faceSelectionLiveData: LiveData<Boolean> get() = _faceSelectionLiveData
    private val _faceDescriptionsLiveData = MutableLiveData<List<String>>()
    val faceDescriptionsLiveData: LiveData<List<String>> get() = _faceDescriptionsLiveData
    var detailId: String? = null
    /**
     * Starts from the server's isCollect value and is flipped locally after each successful
     * collect request.
     */
    var collected = false
    /**
     * Used by multi- and single-face templates; both entries must be non-empty and exist on disk
     * for areImagePathsExist to pass.
     */
    var imagePaths: Pair<String, String> = "" to ""  // (firstImagePath, secondImagePath)
    var faceLabels = ArrayList<String>()

    var selectedPath: String? = null
    /**
     * While true, canShowCollectPrompt refuses to post the prompt.
     */
    var locked = false
    var selectedLocalFace: CachedFileItem? = null
    /**
     * Set by tryUnlockByWatchAd and cleared by checkConsumeUnlockByWatchAdDirectlyTimes, which is
     * where a free material is actually consumed.
     */
    var adUnlockConsumed = false

    /**
     * Grants an ad-based unlock only while the session still has free materials; otherwise it
     * returns false and changes no state.
     */
    fun tryUnlockByWatchAd(): Boolean {
        if (!UserSessionManager.hasFreeMaterials()) return false
        adUnlockConsumed = true
        return true
    }

    /**
     * VIP or a positive wheel quota never blocks; with free materials only lock types other than 0
     * and 1 block, so lockType 2 is blocked and 0 is not; with none of these nothing blocks.
     */
    fun isBlockedByLockType(lockType: Int): Boolean {
        if (UserSessionManager.isVipActive()) return false
        if (hasFreeMaterialQuota()) return false
        if (UserSessionManager.hasFreeMaterials()) return lockType != 0 && lockType != 1
        return false
    }

    /**
     * The checks run in order and the first failing one returns false; only when all pass is true
     * posted to collectPromptLiveData.
     */
    fun canShowCollectPrompt(): Boolean {
        if (locked) return false
        if (AdStateManager.isFullScreenAdShowing()) return false
        if (AdStateManager.isRewardAdShowing()) return false
        if (!UserSessionManager.isConfigEnabled()) return false
        _collectPromptLiveData.postValue(true)
        return true
    }

    private val _collectPromptLiveData = MutableLiveData<Boolean>()
    val collectPromptLiveData: LiveData<Boolean> get() = _collectPromptLiveData
    /**
     * The || chain short-circuits, so tryUnlockByWatchAd runs only when the earlier checks fail,
     * and on success it sets adUnlockConsumed as a side effect. Otherwise only lockType 2 requires
     * unlocking; a missing detail maps to -1 and is not locked.
     */
    fun isUnlockRequired(): Boolean {
        val vip = UserSessionManager.isVipActive()
        if (vip || hasFreeMaterialQuota() || unlockedByAd || tryUnlockByWatchAd()) return false
        val lockType = videoDetail?.lockType ?: -1
        return lockType == 2
    }
    /**
     * When true, isUnlockRequired returns false; this class only reads it.
     */
    var unlockedByAd = false
    var pendingCount = 0
    var showHint = true
    var resolution = 0 to 0

    /**
     * Events are dropped silently when there is no current track info.
     */
    fun trackEvent(eventName: String, eventParam: String = "") {
        val trackInfo = LoginTrackerHolder.currentTrackInfo() ?: return
        LoginTrackerHolder.track(eventName, trackInfo, eventParam)
    }

    /**
     * hasWatermark is the inverse of VIP status, and localFaceList follows the same template
     * branch as isFaceFileAvailable.
     */
    fun buildFaceMakingInfoJson(): String {
        val detail = videoDetail ?: return ""
        val faceInfo = FaceMakingInfo(
            templateName = detail.name ?: "",
            templateId = detail.id ?: "",
            templateType = detail.templateType,
            lockType = detail.lockType,
            videoType = detail.videoType,
            modelId = detail.uiJsonUrl ?: "",
            projectId = detail.configJsonUrl ?: "",
            coverImg = detail.coverUrl ?: "",
            coverGifImg = detail.coverGifUrl ?: "",
            videoId = detail.videoId ?: "",
            id = detail.id ?: "",
            templateFaceId = detail.extraJsonUrl ?: "",
            templateInfoList = parseFaceItems(detail.extraJsonUrl),
            templateWidthHeightPair = resolution,
            localFaceList = buildFaceList(),
            isVideo = isFaceTemplateValid(),
            privateOutputFilePath = "",
            publicOutputFilePath = "",
            hasWatermark = UserSessionManager.isVipActive().not()
        )
        return Gson().toJson(faceInfo)
    }

    /**
     * The value is parsed as a JSON array of FuseFaceTemplateInfoItem; a null or empty value, or
     * any parse error such as an object where asJsonArray expects an array, yields an empty list.
     */
    private fun parseFaceItems(extraJsonUrl: String?): List<FuseFaceTemplateInfoItem> {
        if (extraJsonUrl.isNullOrEmpty()) return emptyList()
        return try {
            val jsonArray = JsonParser.parseString(extraJsonUrl).asJsonArray
            // The TypeToken keeps the generic List element type so Gson builds
            // FuseFaceTemplateInfoItem objects instead of generic maps.
            val type: Type = object : TypeToken<List<FuseFaceTemplateInfoItem>>() {}.type
            Gson().fromJson(jsonArray, type)
        } catch (e: Exception) {
            emptyList()
        }
    }

    fun isFaceTemplateValid(): Boolean {
        val detail = videoDetail ?: return false
        return TemplateTypeChecker.isValidTemplate(detail.templateType, detail.videoType)
    }

    fun areImagePathsExist(): Boolean {
        val firstPath = imagePaths.first
        val secondPath = imagePaths.second

        // The emptiness checks come first and && short-circuits, so FileUtils is asked only about
        // non-empty paths.
        return StringUtils2.isNotEmpty(firstPath) &&
                StringUtils2.isNotEmpty(secondPath) &&
                FileUtils.isFileExists(firstPath) &&
                FileUtils.isFileExists(secondPath)
    }

    /**
     * Multi- or single-face templates send both imagePaths entries, each stamped with the current
     * time; otherwise only the selected local face is sent, or an empty list when none is
     * selected.
     */
    private fun buildFaceList(): List<CachedFileItem> {
        return if (isMultiFaceTemplate()) {
            val result = ArrayList<CachedFileItem>()
            result.add(CachedFileItem(filePath = imagePaths.first, createTime = System.currentTimeMillis()))
            result.add(CachedFileItem(filePath = imagePaths.second, createTime = System.currentTimeMillis()))
            result
        } else {
            selectedLocalFace?.let { listOf(it) } ?: emptyList()
        }
    }

    /**
     * Produces one entry per parsed face item, joining the cover URL with the face rectangle's x,
     * y, width and height; an unparsable value publishes an empty list.
     */
    private fun updateFaceDescriptions() {
        val detail = videoDetail ?: return
        val items = parseFaceItems(detail.extraJsonUrl)
        val descriptions = items.map { item ->
            detail.coverUrl + StringDecoder.decode("", "") +
                    item.faceInfo.x + StringDecoder.decode("", "") + item.faceInfo.y +
                    StringDecoder.decode("", "") + item.faceInfo.width +
                    StringDecoder.decode("", "") + item.faceInfo.height
        }
        _faceDescriptionsLiveData.postValue(descriptions)
    }

    /**
     * Uses the same branch as buildFaceList, so availability is checked on exactly the files that
     * would be sent.
     */
    fun isFaceFileAvailable(): Boolean {
        return if (isMultiFaceTemplate()) {
            areImagePathsExist()
        } else {
            selectedLocalFace?.let { FileUtils.isFileExists(it.filePath) } ?: false
        }
    }

    /**
     * Returns null for VIP users and for users with neither quota nor free materials; the wheel
     * quota is checked before free materials.
     */
    fun getStatusText(): String? {
        return when {
            UserSessionManager.isVipActive() -> null
            hasFreeMaterialQuota() -> StringDecoder.decode("", "")
            UserSessionManager.hasFreeMaterials() -> StringDecoder.decode("", "")
            else -> null
        }
    }

    /**
     * A missing detail maps both types to -1 before asking TemplateTypeChecker; single-face types
     * also count as true here.
     */
    fun isMultiFaceTemplate(): Boolean {
        val detail = videoDetail
        val templateType = detail?.templateType ?: -1
        val videoType = detail?.videoType ?: -1
        return TemplateTypeChecker.isMultiFace(templateType, videoType) ||
                TemplateTypeChecker.isSingleFace(templateType, videoType)

    }

    /**
     * Spends a pending ad unlock at most once: the flag is cleared before consuming, so a second
     * call returns false until tryUnlockByWatchAd sets it again.
     */
    suspend fun checkConsumeUnlockByWatchAdDirectlyTimes(): Boolean {
        if (!adUnlockConsumed) {
            return false
        }
        adUnlockConsumed = false
        UserSessionManager.consumeFreeMaterial()
        return true
    }

    /**
     * Skips the request unless both videoId and id are present, which the non-null assertion below
     * relies on; only a response with a non-empty playAuth is published.
     */
    fun getAliyunPlayAuth() = viewModelScope.launch(Dispatchers.IO) {
        if (StringUtils2.isEmpty(videoDetail?.videoId) || StringUtils2.isEmpty(videoDetail?.id)) {
            return@launch
        }
        RetrofitHelper.enqueuePost(
            StringDecoder.decode("", ""),
            PlayRequest(videoDetail?.videoId!!, videoDetail?.id, 1),
            object : HttpCallback<HttpResult<PlayResponse>>() {
                override fun onSuccess(response: HttpResult<PlayResponse>) {
                    if (StringUtils2.isNotEmpty(response.data.playAuth)) {
                        _playAuthLiveData.postValue(response.data)
                    }
                }
            }
        )
    }

    /**
     * Removes the given item through the cached-file DAO on the IO dispatcher.
     */
    fun deleteLocalFace(localFace: CachedFileItem) = viewModelScope.launch(Dispatchers.IO) {
        NiceDatabase.getInstance().cachedFileDao().delete(localFace)
    }


    fun hasFreeMaterialQuota(): Boolean {
        // A missing wheel config counts as zero quota.
        return (AdFocusedUserManager.getCachedWheelConfig()?.freeUseMaterial ?: 0) > 0
    }
    /**
     * The request sends 1 when currently collected and 0 otherwise; collected is toggled only
     * after success, so observers of collectResult should read collected for the new state. Errors
     * are only printed.
     */
    fun updateCollectStatus() = viewModelScope.launch(Dispatchers.IO) {
        if (StringUtils2.isEmpty(detailId)) {
            return@launch
        }
        RetrofitHelper.post(
            StringDecoder.decode("", ""),
            CollectRequest(detailId!!, if (collected) 1 else 0),
            object : HttpCallback<HttpResult<*>>() {
                override fun onSuccess(result: HttpResult<*>) {
                    collected = collected.not()
                    _collectResult.postValue(true)
                }
            }
        ) {
            it.printStackTrace()
        }
    }


    /**
     * A failure posts null so observers can tell a failed load from a pending one.
     */
    fun getDetail() = viewModelScope.launch(Dispatchers.IO) {
        if (StringUtils2.isEmpty(detailId)) {
            return@launch
        }
        RetrofitHelper.post(StringDecoder.decode("", ""), VideoDetailRequest(detailId!!, 1),
            object : HttpCallback<HttpResult<VideoDetailResponse>>() {
                override fun onSuccess(response: HttpResult<VideoDetailResponse>) {
                    val detailResponse = response.data
                    collected = detailResponse.isCollect
                    // Stored before isMultiFaceTemplate is called below, because that check reads
                    // videoDetail.
                    videoDetail = detailResponse
                    _detailLiveData.postValue(detailResponse)

                    // Other templates need a face from local storage; multi- or single-face ones
                    // trigger face selection and the face descriptions.
                    if (!isMultiFaceTemplate()) {
                        getLocalFaceList()
                    } else {
                        _faceSelectionLiveData.postValue(true)
                        updateFaceDescriptions()
                    }
                }
            }) {
            _detailLiveData.postValue(null)
        }

    }

    /**
     * This is a fire-and-forget counter request, and nothing is posted back.
     */
    fun addPreviewNum() = viewModelScope.launch(Dispatchers.IO) {
        if (StringUtils2.isEmpty(detailId)) {
            return@launch
        }
        RetrofitHelper.postNoCallback(StringDecoder.decode("", ""), AddPreviewNumRequest(detailId!!))
    }

    /**
     * collect suspends while the flow keeps emitting, so each emission republishes the filtered
     * list until viewModelScope is cancelled; each call starts another collector.
     */
    private fun getLocalFaceList() = viewModelScope.launch(Dispatchers.IO) {
        NiceDatabase.getInstance().cachedFileDao().localFaces().collect {
            // keep only faces whose image file still exists on disk
            val valuableFaces = it.filter {
                FileUtils.isFileExists(it.filePath)
            }.toMutableList()

            _localFacesLiveData.postValue(valuableFaces)
        }
    }


    /**
     * Sends the same AddPreviewNumRequest body and detailId guard as addPreviewNum, to the
     * endpoint given by its own decode call.
     */
    fun addClickMakeNum() = viewModelScope.launch(Dispatchers.IO) {
        if (StringUtils2.isEmpty(detailId)) {
            return@launch
        }
        RetrofitHelper.postNoCallback(StringDecoder.decode("", ""), AddPreviewNumRequest(detailId!!))
    }
}
