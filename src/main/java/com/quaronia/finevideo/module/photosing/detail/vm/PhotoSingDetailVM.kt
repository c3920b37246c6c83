/*
 * Holds the state of one template detail screen. The id in targetId drives the network calls, and
 * their results update plain fields and the LiveData the screen observes. videoDetail stays null
 * until fetchVideoDetail succeeds, so requestPlayAuth, buildFaceMakingInfoJson,
 * isTemplateSupported and needsPurchase have nothing to act on before then. The lock and purchase
 * checks query UserSessionManager and the cached wheel config on every call. collected is flipped
 * locally after each successful collect request, so the next request sends the opposite cancel
 * flag.
 */
package com.quaronia.finevideo.module.photosing.detail.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.FileUtils
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.quaronia.business.bean.FuseFaceTemplateInfoItem
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.AddPreviewNumRequest
import com.quaronia.finevideo.http.bean.CollectRequest
import com.quaronia.finevideo.http.bean.PlayRequest
import com.quaronia.finevideo.http.bean.PlayResponse
import com.quaronia.finevideo.http.bean.VideoDetailRequest
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import com.quaronia.finevideo.module.adfocuseduser.wheel.bean.AdFocusedUserActivityWheelConfig
import com.quaronia.finevideo.module.detail.face.bean.FaceMakingInfo
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import unnamed.AdFocusedUserManager
import unnamed.CachedFileItem
import unnamed.HttpCallback
import unnamed.SingletonListFactory
import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.TemplateTypeChecker
import unnamed.UserSessionManager
import unnamed.VideoEffectTracker

/**
 * PhotoSingDetailVM — 唱照片模板详情 ViewModel
 */
class PhotoSingDetailVM : ViewModel() {

    // ── 视频详情 LiveData ──
    private val _videoDetailLive = MutableLiveData<VideoDetailResponse>()
    /**
     * fetchVideoDetail posts the response on success, and handleFetchError posts null on failure,
     * so observers must handle a null value.
     */
    val videoDetailLive: LiveData<VideoDetailResponse> get() = _videoDetailLive

    private val _collectResultLive = MutableLiveData<Boolean>()
    /**
     * Only ever receives true, so observers read the new state from collected.
     */
    val collectResultLive: LiveData<Boolean> get() = _collectResultLive

    private val _playResponseLive = MutableLiveData<PlayResponse>()
    /**
     * Receives a response only when its playAuth is non-empty.
     */
    val playResponseLive: LiveData<PlayResponse> get() = _playResponseLive

    // ── 可空文件引用 ──
    var currentFile: CachedFileItem? = null

    var pendingFlag: Boolean = false
    var pendingTitle: String? = null

    // ── 普通字段 ──
    var targetId: String? = null
    /**
     * Only a successful fetchVideoDetail assigns this, and until then the methods that depend on
     * it return their defaults.
     */
    var videoDetail: VideoDetailResponse? = null
    /**
     * When true, needsPurchase returns false before it reaches the lockType check.
     */
    var playRequested: Boolean = false
    var previewCount: Int = 0
    var vipRestricted: Boolean = false
    var collected: Boolean = false
    var pairInfo: Pair<String, String> = "" to ""
    var selectedPaths: ArrayList<String> = arrayListOf()
    var enabled: Boolean = true

    // ── 计算属性 ──

    val isFreeMaterialUser: Boolean
        get() {
            // Reads the cached config on every access. A null config or a freeUseMaterial of 0 or
            // less gives false, while 3 gives true.
            val config: AdFocusedUserActivityWheelConfig? = AdFocusedUserManager.getCachedWheelConfig()
            return (config?.freeUseMaterial ?: 0) > 0
        }

    fun hasCurrentFile(): Boolean {
        val kk = currentFile
        // A non-null reference is not enough, because the file must still exist at filePath.
        return kk != null && FileUtils.isFileExists(kk.filePath)
    }

    fun getCurrentFileList(): List<CachedFileItem> {
        val kk = currentFile
        // Yields at most one item, which becomes localFaceList in buildFaceMakingInfoJson.
        return if (kk != null) SingletonListFactory.singletonList(kk) else emptyList()
    }

    fun clearCurrentFile() {
        currentFile = null
    }

    fun isTemplateSupported(): Boolean {
        // Reports unsupported while no detail is loaded.
        val vd = videoDetail ?: return false
        return TemplateTypeChecker.isSupported(vd.templateType, vd.videoType)
    }

    // ── 业务方法 ──

    fun isLockedForType(lockType: Int): Boolean {
        // The checks run in order. VIP users, free-material users and users without free materials
        // are never locked. Everyone else is open only for lockType 0 or 1, so a 2 is locked.
        if (UserSessionManager.isVipActive()) return false
        if (isFreeMaterialUser) return false
        if (!UserSessionManager.hasFreeMaterials()) return false
        return lockType != 0 && lockType != 1
    }

    /**
     * A purchase is needed only for lockType 2 once every exemption fails. Reaching
     * checkVipRestriction may also set vipRestricted as a side effect.
     */
    fun needsPurchase(): Boolean {
        if (UserSessionManager.isVipActive()) return false
        if (isFreeMaterialUser) return false
        if (playRequested) return false
        if (checkVipRestriction()) return false
        return videoDetail?.lockType == 2
    }

    fun checkVipRestriction(): Boolean {
        // Sets vipRestricted to true here, and this method never resets it to false.
        if (UserSessionManager.hasFreeMaterials()) {
            vipRestricted = true
            return true
        }
        return false
    }

    fun trackVideoEffect(templateName: String, type: String = "") {
        // Nothing is tracked when there is no current track info.
        val trackInfo = VideoEffectTracker.getCurrentTrackInfo() ?: return
        VideoEffectTracker.track(templateName, trackInfo, type)
    }

    fun parseFaceTemplates(extraJsonUrl: String?): List<FuseFaceTemplateInfoItem> {
        // The argument is parsed as JSON array text itself. Null, empty, non-array or malformed
        // input all yield an empty list.
        if (extraJsonUrl.isNullOrEmpty()) return emptyList()
        return try {
            val array = JsonParser.parseString(extraJsonUrl).asJsonArray
            // The TypeToken subclass keeps the generic element type, so Gson builds
            // FuseFaceTemplateInfoItem objects rather than maps.
            val type = FaceTemplateListType().type
            Gson().fromJson(array, type)
        } catch (e: Exception) {
            emptyList()
        }
    }

    fun buildFaceMakingInfoJson(): String {
        // Returns an empty string when no detail is loaded.
        val vd = videoDetail ?: return ""
        // The output paths and the size pair are fixed blanks, and the watermark is on for any
        // non-VIP user.
        val info = FaceMakingInfo(
            templateName = vd.name ?: "",
            templateId = vd.id ?: "",
            templateType = vd.templateType,
            lockType = vd.lockType,
            videoType = vd.videoType,
            modelId = vd.uiJsonUrl ?: "",
            projectId = vd.configJsonUrl ?: "",
            coverImg = vd.coverUrl ?: "",
            coverGifImg = vd.coverGifUrl ?: "",
            videoId = vd.videoId ?: "",
            id = vd.id ?: "",
            templateFaceId = vd.extraJsonUrl ?: "",
            templateInfoList = parseFaceTemplates(vd.extraJsonUrl),
            templateWidthHeightPair = 0 to 0,
            localFaceList = getCurrentFileList(),
            isVideo = isTemplateSupported(),
            privateOutputFilePath = "",
            publicOutputFilePath = "",
            hasWatermark = !UserSessionManager.isVipActive(),
        )
        return Gson().toJson(info)
    }

    val lockMessage: String?
        get() {
            // VIP is checked first, so a VIP user gets null even when the other conditions hold. A
            // user matching neither condition also gets null.
            return when {
                UserSessionManager.isVipActive() -> null
                isFreeMaterialUser -> StringDecoder.decode("", "")
                UserSessionManager.hasFreeMaterials() -> StringDecoder.decode("", "")
                else -> null
            }
        }

    // ── 网络请求方法 ──

    fun fetchVideoDetail() {
        // A null or empty targetId skips the request, and the !! below relies on this check.
        if (StringUtils2.isEmpty(targetId)) return
        RetrofitHelper.post(
            StringDecoder.decode("", ""),
            VideoDetailRequest(id = targetId!!, isGet = 1),
            object : HttpCallback<HttpResult<VideoDetailResponse>>() {
                override fun onSuccess(result: HttpResult<VideoDetailResponse>) {
                    val data = result.data
                    // The server's collect state replaces the local one, so later collectVideo
                    // calls toggle from it.
                    collected = data.isCollect
                    videoDetail = data
                    _videoDetailLive.postValue(data)
                }
            },
            { e -> handleFetchError(this, e) },
        )
    }

    fun collectVideo() {
        if (StringUtils2.isEmpty(targetId)) return
        RetrofitHelper.post(
            StringDecoder.decode("", ""),
            CollectRequest(id = targetId!!, isCancel = if (collected) 1 else 0),
            object : HttpCallback<HttpResult<*>>() {
                override fun onSuccess(result: HttpResult<*>) {
                    // The flag is toggled only after success. A failure just prints the stack
                    // trace and leaves collected unchanged.
                    collected = !collected
                    _collectResultLive.postValue(true)
                }
            },
            { e -> logError(e) },
        )
    }

    fun recordPreviewCount() {
        if (StringUtils2.isEmpty(targetId)) return
        // Fire-and-forget: no result is read and no state changes.
        RetrofitHelper.postIgnoringResult(
            StringDecoder.decode("", ""),
            AddPreviewNumRequest(id = targetId!!),
        )
    }

    /**
     * Sends the same request type and body shape as recordPreviewCount.
     */
    fun recordPreview() {
        if (StringUtils2.isEmpty(targetId)) return
        RetrofitHelper.postIgnoringResult(
            StringDecoder.decode("", ""),
            AddPreviewNumRequest(id = targetId!!),
        )
    }

    fun requestPlayAuth() {
        // Both videoId and id must be non-empty, which the !! on videoId relies on. videoType is
        // always sent as 1.
        if (StringUtils2.isEmpty(videoDetail?.videoId) || StringUtils2.isEmpty(videoDetail?.id)) return
        RetrofitHelper.postWithDefaultError(
            StringDecoder.decode("", ""),
            PlayRequest(
                cloudId = videoDetail?.videoId!!,
                id = videoDetail?.id,
                videoType = 1,
            ),
            object : HttpCallback<HttpResult<PlayResponse>>() {
                override fun onSuccess(result: HttpResult<PlayResponse>) {
                    // A response with an empty playAuth is dropped without notifying observers.
                    if (StringUtils2.isNotEmpty(result.data.playAuth)) {
                        _playResponseLive.postValue(result.data)
                    }
                }
            },
        )
    }

    companion object {
        /**
         * Decoded once, when the companion object is initialized.
         */
        val placeholderText = StringDecoder.decode("", "")

        private fun logError(e: Throwable) {
            e.printStackTrace()
        }

        /**
         * Posts null instead of keeping the previous value, while the videoDetail field itself
         * stays unchanged.
         */
        private fun handleFetchError(vm: PhotoSingDetailVM, e: Throwable) {
            vm._videoDetailLive.postValue(null)
        }
    }

    /** 用于 Gson 解析 FuseFaceTemplateInfoItem 列表的 TypeToken 子类 */
    class FaceTemplateListType : TypeToken<List<FuseFaceTemplateInfoItem>>()
}
