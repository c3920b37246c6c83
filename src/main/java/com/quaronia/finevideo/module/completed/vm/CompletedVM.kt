/*
 * Backs the screen shown after a face-making export. It reads flags and a JSON-encoded
 * FaceMakingInfo from the launching Intent, derives the action label and detail used for tracking,
 * and exposes output paths taken from that info. readIntentExtras has to run first: makingInfo,
 * the flags and the labels start unset, and the export, tracking and network methods read them.
 * Network work runs in viewModelScope on the IO dispatcher. The make-count report is wrapped in a
 * suspendCoroutine that its callbacks resume with true or false. The recommend list fills
 * videoItems and videoTemplates, then posts whether any videos arrived.
 */
package com.quaronia.finevideo.module.completed.vm

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.AddMakeNumRequest
import com.quaronia.finevideo.http.bean.RecommendVideoResponse
import com.quaronia.finevideo.http.bean.VideoListRequest
import com.quaronia.finevideo.module.detail.face.bean.FaceMakingExportType
import com.quaronia.finevideo.module.detail.face.bean.FaceMakingInfo
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.VideoTemplateItem
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import com.quaronia.finevideo.mvp.model.db.UploadVideo
import com.quaronia.finevideo.utils.FileUtils
import io.reactivex.functions.Consumer
import java.util.Date
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.AdFocusedUserManager
import unnamed.EventBus
import unnamed.EventMessage
import unnamed.HttpCallback
import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.TemplateTypeChecker
import unnamed.UserSessionManager
import unnamed.VideoEffectTracker

class CompletedVM : ViewModel() {

    /**
     * Parsed from the Intent JSON by readIntentExtras. It stays null when the extra is missing or
     * fails to parse, and the derived paths and templateId then fall back to empty.
     */
    var makingInfo: FaceMakingInfo? = null

    /**
     * Raw JSON string from the Intent, kept as received; only readIntentExtras writes it.
     */
    var faceMakingJson: String = ""
        private set

    var fromHistory: Boolean = false

    var uploadPending: Boolean = false

    /**
     * Together with skipFreeUse and the VIP state, this decides in launchAddMakeNum whether the
     * report consumes free material time.
     */
    var freeUseAvailable: Boolean = false

    var pendingExport: Boolean = false

    var skipFreeUse: Boolean = false

    /**
     * When true, resetExportState picks its label pair before it looks at makingInfo.
     */
    var previewOnly: Boolean = false

    /**
     * actionLabel and actionDetail are overwritten by resetExportState on each readIntentExtras
     * call and passed to the tracker in shareToPlatform.
     */
    var actionLabel: String = StringDecoder.decode("", "")

    var actionDetail: String = ""

    /**
     * RecommendListCallback fills this with every template video, ads included. videoTemplates
     * keeps only the non-ad items of type 1 or 3, converted to VideoTemplateItem.
     */
    private val videoItems = ArrayList<VideoItem>()

    val videoTemplates = ArrayList<VideoTemplateItem>()

    /**
     * Set with postValue from the network callback; true when videoItems ended up non-empty.
     */
    private val hasVideosData = MutableLiveData<Boolean>()

    val hasVideosLiveData: LiveData<Boolean>
        get() = hasVideosData

    val publicOutputPath: String
        get() = makingInfo?.publicOutputFilePath ?: ""

    val privateOutputPath: String
        get() = makingInfo?.privateOutputFilePath ?: ""

    private val templateId: String
        get() = makingInfo?.templateId ?: ""

    /**
     * Serializes a copy of the making info whose export type is switched to
     * the matching watermark-removal type; empty when there is no info.
     */
    fun getWaterRemoveJson(): String {
        if (makingInfo == null) {
            return ""
        }
        // Example: a SHARE export maps to SHARE_AFTER_REMOVE_WATERMARK, while SET_WALLPAPER or any
        // other type maps to REMOVE_WATERMARK.
        val waterMarkRemoveType =
            if (makingInfo?.exportType == FaceMakingExportType.SHARE) {
                FaceMakingExportType.SHARE_AFTER_REMOVE_WATERMARK
            } else {
                FaceMakingExportType.REMOVE_WATERMARK
            }
        var waterRemoveJson = ""
        // A failing clone or serialization is printed and swallowed, so callers get an empty
        // string both for missing info and for errors.
        try {
            val param: FaceMakingInfo? = makingInfo?.clone(waterMarkRemoveType, false)
            waterRemoveJson = Gson().toJson(param)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return waterRemoveJson
    }

    /**
     * Sends a tracking event with the template name only when the tracker currently holds effect
     * info; otherwise it does nothing.
     */
    fun setTrackName(templateName: String) {
        val tracker = VideoEffectTracker
        val videoEffectParam: VideoEffectTrackInfo? = tracker.currentInfo()
        if (videoEffectParam != null) {
            tracker.trackEvent(
                StringDecoder.decode("", ""), videoEffectParam, templateName
            )
        }
    }

    /**
     * True only when there is info, a non-empty private output path, a template or video type the
     * checker accepts as removable, and the info still reports a watermark. The first failing
     * check returns false.
     */
    fun needsWatermarkRemoval(): Boolean {
        val info = makingInfo ?: return false
        if (StringUtils2.isEmpty(info.privateOutputFilePath)) {
            return false
        }
        val templateType = info.templateType
        val videoType = info.videoType
        if (!TemplateTypeChecker.isRemovableTemplate(templateType, videoType)
            && !TemplateTypeChecker.isRemovableVideo(templateType, videoType)
        ) {
            return false
        }
        return info.hasWatermark
    }

    /** Reports one more making to the server; resumes with whether the request succeeded. */
    private suspend fun requestAddMakeNum(useFreeUseMaterialTime: Boolean): Boolean =
        suspendCoroutine { continuation ->
            val request = AddMakeNumRequest(
                templateId,
                useFreeUseMaterialTime
            )
            // The coroutine resumes from whichever callback fires: SuccessCallback with true or
            // ErrorCallback with false.
            RetrofitHelper.request(
                StringDecoder.decode("", ""),
                request,
                SuccessCallback(continuation),
                ErrorCallback(continuation)
            )
        }

    /**
     * Chooses the label pair in priority order: previewOnly first, then missing info, then the
     * export type (SHARE, SET_WALLPAPER or anything else).
     */
    fun resetExportState() {
        if (previewOnly) {
            actionLabel = StringDecoder.decode("", "")
            actionDetail = StringDecoder.decode("", "")
            return
        }
        val info = makingInfo
        if (info == null) {
            actionLabel = StringDecoder.decode("", "")
            actionDetail = StringDecoder.decode("", "")
            return
        }
        when (info.exportType) {
            FaceMakingExportType.SHARE -> {
                actionLabel = StringDecoder.decode("", "")
                actionDetail = StringDecoder.decode("", "")
            }

            FaceMakingExportType.SET_WALLPAPER -> {
                actionLabel = StringDecoder.decode("", "")
                actionDetail = StringDecoder.decode("", "")
            }

            else -> {
                actionLabel = StringDecoder.decode("", "")
                actionDetail = StringDecoder.decode("", "")
            }
        }
    }

    /**
     * Reads the five boolean flags, each defaulting to false when absent, then the making-info
     * JSON, and finally recomputes the labels.
     */
    fun readIntentExtras(intent: Intent) {
        fromHistory = intent.getBooleanExtra(
            StringDecoder.decode(
                "",
                ""
            ), false
        )
        previewOnly = intent.getBooleanExtra(
            StringDecoder.decode(
                "",
                ""
            ), false
        )
        uploadPending = intent.getBooleanExtra(
            StringDecoder.decode(
                "",
                ""
            ), false
        )
        freeUseAvailable = intent.getBooleanExtra(
            StringDecoder.decode(
                "",
                ""
            ), false
        )
        skipFreeUse = intent.getBooleanExtra(
            StringDecoder.decode(
                "",
                ""
            ), false
        )
        // Malformed JSON leaves makingInfo unchanged while faceMakingJson keeps the raw string;
        // the exception is only printed.
        try {
            faceMakingJson = intent.getStringExtra(
                StringDecoder.decode(
                    "",
                    ""
                )
            ) ?: ""
            if (faceMakingJson.isNotEmpty()) {
                makingInfo = Gson().fromJson(faceMakingJson, FaceMakingInfo::class.java)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Runs after parsing so the labels reflect the export type just read.
        resetExportState()
    }

    fun getVideoItems(): ArrayList<VideoItem> = videoItems

    /**
     * Requests page 1 with 10 items for the current templateId. Results arrive in
     * RecommendListCallback, and the error lambda posts nothing to hasVideosLiveData.
     */
    fun loadRecommendList(): Job = viewModelScope.launch(Dispatchers.IO) {
        val url = StringDecoder.decode("", "")
        val body = VideoListRequest(1, 10, templateId)
        RetrofitHelper.request(
            url,
            body,
            RecommendListCallback(this@CompletedVM)
        ) {}
    }

    /**
     * Records the exported public file as an UploadVideo row, but only when info exists and the
     * file is on disk.
     */
    fun saveUploadVideo(): Job = viewModelScope.launch(Dispatchers.IO) {
        val info = makingInfo ?: return@launch
        val videoFile = FileUtils.exists(info.publicOutputFilePath)
        if (!videoFile) {
            return@launch
        }
        val uploadVideo = UploadVideo()
        uploadVideo.title = info.templateName
        uploadVideo.templateId = info.templateId
        uploadVideo.creationType = if (info.isVideo) 2000 else 2002
        // The file name is the part after the last separator. When none is found, lastIndexOf
        // returns -1, so substring(0) keeps the whole path.
        uploadVideo.fileName = info.publicOutputFilePath.substring(
            info.publicOutputFilePath.lastIndexOf(
                StringDecoder.decode("", "")
            ) + 1
        )
        uploadVideo.filePath = info.publicOutputFilePath
        uploadVideo.faceMakingInfoJson = Gson().toJson(makingInfo)
        uploadVideo.createDate = Date()
        // The event with code 10010 is posted before save() runs.
        EventBus.getDefault().post(EventMessage<Any>(10010))
        uploadVideo.save()
    }

    /**
     * Free material is used only when it is available, not skipped, and the user has no active
     * VIP. Example: freeUseAvailable=true, skipFreeUse=false and a non-VIP user give true, so the
     * wheel config is fetched once the report resumes.
     */
    fun launchAddMakeNum(): Job = viewModelScope.launch(Dispatchers.IO) {
        val shouldUseFreeMaterial =
            freeUseAvailable && !skipFreeUse && !UserSessionManager.isVipActive()
        requestAddMakeNum(shouldUseFreeMaterial)
        if (shouldUseFreeMaterial) {
            AdFocusedUserManager.fetchWheelConfig()
        }
    }

    /**
     * Always reports with free material time, then refreshes business info whatever the report's
     * outcome.
     */
    fun consumeFreeUseTime(): Job = viewModelScope.launch(Dispatchers.IO) {
        requestAddMakeNum(true)
        AdFocusedUserManager.fetchBusinessInfo()
    }

    /**
     * Uses the labels set by resetExportState, so a call before readIntentExtras sends the initial
     * values.
     */
    fun shareToPlatform(platform: String) {
        val tracker = VideoEffectTracker
        tracker.trackAction(actionLabel, platform, null, actionDetail, tracker.currentInfo())
    }

    /**
     * Resumes the pending coroutine with true on a successful response.
     */
    private class SuccessCallback(
        private val continuation: Continuation<Boolean>
    ) : HttpCallback<HttpResult<Unit>>() {
        override fun onSuccess(result: HttpResult<Unit>) {
            continuation.resume(true)
        }
    }

    /**
     * Holds the ViewModel so it can write its lists and LiveData directly.
     */
    private class RecommendListCallback(
        private val vm: CompletedVM
    ) : HttpCallback<HttpResult<RecommendVideoResponse>>() {
        override fun onSuccess(result: HttpResult<RecommendVideoResponse>) {
            val response = result.data
            // Each response entry that has templates clears and refills both lists, so only the
            // last such entry's templates remain.
            if (response.videos.isNotEmpty()) {
                for (item in response.videos) {
                    val templates = item.videoTemplates
                    if (templates != null && templates.isNotEmpty()) {
                        vm.getVideoItems().clear()
                        vm.videoTemplates.clear()
                        for (video in templates) {
                            vm.getVideoItems().add(video)
                            // Example: a non-ad item of type 2 stays in videoItems but never
                            // reaches videoTemplates.
                            if (!video.isAdItemType &&
                                (video.itemType == 1 || video.itemType == 3)
                            ) {
                                val templateItem = VideoTemplateItem()
                                templateItem.exchangeByVideoItem(video)
                                vm.videoTemplates.add(templateItem)
                            }
                        }
                    }
                }
            }
            // Also posted when the response had no videos, so observers then receive false.
            vm.hasVideosData.postValue(!vm.getVideoItems().isEmpty())
        }
    }

    /**
     * Error path for requestAddMakeNum: resumes the coroutine with false instead of rethrowing.
     */
    private class ErrorCallback(
        private val continuation: Continuation<Boolean>
    ) : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            onError(throwable)
        }

        private fun onError(throwable: Throwable) {
            continuation.resume(false)
        }
    }

}
