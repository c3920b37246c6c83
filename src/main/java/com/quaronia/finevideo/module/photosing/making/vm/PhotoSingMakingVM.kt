/*
 * Runs a face-driven video job for one FaceMakingInfo read from an Intent. It submits the face
 * image as Base64, polls the job until it reaches a terminal status or the wait budget runs out,
 * downloads the output video and publishes its local path. parseIntent is the entry point, and it
 * starts the play-auth request and startFaceFusion side by side. Submission, each poll and the
 * download run in lifecycle-bound scopes, and every failure ends in postFailure, which tracks an
 * event and posts a toast. The steps share jobId, pollInterval, elapsedTime, retryCount and
 * jobFinished, so each poll relies on the jobId that submission stored.
 */
package com.quaronia.finevideo.module.photosing.making.vm

import android.content.Intent
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeLife
import androidx.lifecycle.scopeNetLife
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.UriUtils
import com.drake.net.Get
import com.drake.net.scope.AndroidScope
import com.google.gson.Gson
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.business.net.TCNetHelper
import com.quaronia.business.net.bean.TCVisualError
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.PlayRequest
import com.quaronia.finevideo.http.bean.PlayResponse
import com.quaronia.finevideo.module.detail.face.bean.FaceMakingInfo
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.HttpException
import java.io.File
import kotlin.math.ceil
import kotlin.math.max
import unnamed.StringUtils2
import unnamed.ErrorMessage
import unnamed.EventTracker
import unnamed.HttpCallback
import unnamed.Logger2
import unnamed.UserSessionManager
import unnamed.StringDecoder

class PhotoSingMakingVM : ViewModel() {


    companion object {
        private val TAG = StringDecoder.decode("", "")
        /**
         * Wait budget in milliseconds, checked against elapsedTime before each poll is
         * rescheduled; the wait before the first query also counts toward it.
         */
        const val MAX_WAIT_TIME = 30 * 1000L
    }

    val tips = arrayOf(
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", "")
    )

    /**
     * Submission retries and query retries both use this one counter, so together they are limited
     * by maxRetryCount.
     */
    var retryCount = 0
    /**
     * The init block replaces this default.
     */
    private var maxRetryCount = 2

    var elapsedTime = 0L    // 已等待时间
    /**
     * First set from the estimated process time at submission, then halved on every unfinished
     * poll, with a floor of 1000 ms.
     */
    var pollInterval = 0L   // 任务轮询间隔


    /**
     * Read from the intent and cleared in convertSuccess, so a free material is consumed at most
     * once per ViewModel.
     */
    private var pendingSave = false

    var mode: Int = 0

    var faceMakingInfo: FaceMakingInfo? = null

    var fromCache = false

    var fromPreview = false


    /**
     * 是否已收到任务成功结果
     */
    var jobFinished = false

    private var faceMakingInfoJson = ""
    /**
     * Set from the submit response, or "" if the response has none; while it is empty, cancelling
     * does nothing.
     */
    var jobId = ""


    private val _playResponseLiveData = MutableLiveData<PlayResponse>()
    val playResponseLiveData: LiveData<PlayResponse> get() = _playResponseLiveData
    private val _messageLiveData = MutableLiveData<String>()
    val messageLiveData: LiveData<String> get() = _messageLiveData
    /**
     * Every failure and every intent-parse error ends up here as toast text.
     */
    private val _toastLiveData = UnPeekLiveData("")
    val toastLiveData: ProtectedUnPeekLiveData<String> get() = _toastLiveData
    private val _cachePathLiveData = UnPeekLiveData("")
    val cachePathLiveData: ProtectedUnPeekLiveData<String> get() = _cachePathLiveData

    private val _progressLiveData = UnPeekLiveData("")
    val progressLiveData: ProtectedUnPeekLiveData<String> get() = _progressLiveData



    init {
        // When the config flag is on, a request gets one extra retry.
        maxRetryCount = if (!UserSessionManager.isConfigEnabled()) {
            2
        } else {
            3
        }
    }


    /**
     * Used by the scope catch blocks for thrown exceptions; TCNetHelper turns the exception into
     * an ErrorMessage carrying the generic message.
     */
    private fun handleNetError(e: Throwable) {
        val error = TCNetHelper.fromException(e, getErrorMessage())
        handleFailure(error)
    }

    private fun handleTCRequestError(e: TCVisualError, retry: () -> Unit) {
        // Only one specific error code is retried, and only while the shared budget remains. Any
        // other code, or an exhausted budget, is mapped into a failure.
        if (e.code == StringDecoder.decode("", "") && retryCount < maxRetryCount) {
            retryCount++
            viewModelScope.launch {
                Logger2.e(StringDecoder.decode("", ""), StringDecoder.decode("", "") + retryCount)
                delay(2000L)
                Logger2.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + retryCount)
                retry()
            }

        } else {
            handleFailure(TCNetHelper.mapVisualError(e, getErrorMessage(e.code)))
        }
    }


    private fun handleFailure(error: ErrorMessage) {
        Logger2.e(TAG, StringDecoder.decode("", "") + error.reason)
        postFailure(error)
    }


    /**
     * Submits the job and starts polling. A null faceMakingInfo makes the scope do nothing. An API
     * error goes to the retry logic, and a thrown exception goes to handleNetError.
     */
    private fun submitTCVideoFaceDrivenJob(): AndroidScope = scopeLife {
        faceMakingInfo?.let { info ->
            // 埋点
            trackEvent(StringDecoder.decode("", ""))
            Logger2.d(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + info.modelId + StringDecoder.decode("", "") + info.projectId
            )
            // Can be "" (see getFaceImageBase64); the job is still submitted with it.
            val imageResult = getFaceImageBase64()
            val response = TCNetHelper.submitVideoFaceDrivenJob(
                imageResult,
                info.modelId,
                info.projectId
            )
            Logger2.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + response)
            if (response.response.error != null) {
                response.response.error?.let {
                    Logger2.e(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") + it.code + StringDecoder.decode("", "") + it.message
                    )
                    // A retry re-runs the whole submission, including encoding the image again.
                    handleTCRequestError(it) { submitTCVideoFaceDrivenJob() }
                }
                return@scopeLife
            }
            jobId = response.response.jobId ?: ""
            Logger2.i(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + response.response.estimatedProcessTime + ""
            )
            // Two thirds of the estimate, rounded up to whole seconds: an estimate of 10 (or none)
            // gives ceil(20/3) = 7, so 7000 ms.
            pollInterval =
                Math.ceil((response.response.estimatedProcessTime
                    ?: 10) * 2.0 / 3).toInt() * 1000L // * 2 / 3
            Logger2.d(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + pollInterval + StringDecoder.decode("", "") + elapsedTime + StringDecoder.decode("", "")
            )
            // This wait comes before the first query, so polling starts with elapsedTime =
            // pollInterval.
            delay(pollInterval)
            elapsedTime += pollInterval
            queryVideoFaceFusionJob()
        }
    }.catch {
        Logger2.e(StringDecoder.decode("", ""), it.toString())
        handleNetError(it)
    }

    /**
     * 如果任务存在，并且未收到次任务成功就取消
     */
    fun cancelTCVideoFaceFusionJob() {
        // Nothing to cancel until a jobId exists, and there is no point once the success result
        // has arrived.
        if (StringUtils2.isEmpty(jobId)) return
        if (jobFinished) {
            // 已经收到任务结果
            return
        }
        scopeLife {
            // Fire-and-forget; the cancel response is not inspected.
            TCNetHelper.cancelVideoFaceFusionJob(jobId)
        }

    }

    private fun postFailure(error: ErrorMessage) {
        // The internal reason goes to tracking, and only the user-facing message is shown.
        trackEvent(StringDecoder.decode("", ""), error.reason)
        _toastLiveData.postValue(error.message)
    }

    fun trackEvent(
        eventId: String, value: String = ""
    ) {

        // Events are dropped when there is no current tracking info.
        EventTracker.currentTrackInfo()?.let {
            EventTracker.trackEvent(eventId, it, value)
        }
    }


    private fun getFaceImageBase64(): String {
        // Returns "" when info is missing, the face list is empty, the first file is absent or
        // encoding throws; only the first local face is used.
        val info = faceMakingInfo ?: return ""
        val localFaceList = info.localFaceList
        if (localFaceList.isEmpty()) return ""
        val path = localFaceList[0].filePath
        if (!FileUtils.isFileExists(path)) {
            return ""
        }
        return try {
            encodeFileToBase64(path)
        } catch (e: Exception) {
            ""
        }
    }


    /**
     *  查询任务
     */
    private fun queryVideoFaceFusionJob() {
        // Queries the job once per call. When the job is not finished, it waits and calls itself
        // again, which opens a new scope each time, so the current scope ends instead of nesting.
        scopeLife {
            Logger2.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + jobId)
            val repsonse = TCNetHelper.queryVideoJob(jobId)
            val queryRep = repsonse.response
            Logger2.i(StringDecoder.decode("", ""), StringDecoder.decode("", "") + queryRep)
            if (queryRep.error != null) {
                queryRep.error?.let {
                    Logger2.e(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") + it.code + StringDecoder.decode("", "") + it.message
                    )
                    // On an API error, the retry repeats this query.
                    handleTCRequestError(it) { queryVideoFaceFusionJob() }
                }
                return@scopeLife
            }
            // This value is only logged. The when below switches on the raw code, so a null status
            // falls into the else branch and keeps polling, while only an explicit -1 reaches the
            // -1 branch.
            var statu: Int = queryRep.jobStatusCode ?: -1
            Logger2.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + statu)

            when (queryRep.jobStatusCode) {
                7 -> {
                    // Set before downloading, so a later cancel call is skipped even if the
                    // download fails.
                    jobFinished = true
                    Logger2.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    val videoUrl = queryRep.videoJobOutput
                    if (StringUtils2.isNotEmpty(videoUrl?.videoUrl)) {
                        videoUrl?.videoUrl?.let {
                            //开始下载
                            downloadVideoToCache(it)
                        }
                    } else {
                        // Success with no video URL is treated as a failure; the requestId is kept
                        // in the reason for tracing.
                        postFailure(ErrorMessage(StringDecoder.decode("", ""), StringDecoder.decode("", "") + queryRep.requestId))
                    }
                }
                -1 -> {
                    // Statuses -1 and 5 end polling with a failure that carries the requestId.
                    postFailure(ErrorMessage(StringDecoder.decode("", ""), StringDecoder.decode("", "") + queryRep.requestId))
                }
                5 -> {
                    postFailure(ErrorMessage(StringDecoder.decode("", ""), StringDecoder.decode("", "") + queryRep.requestId))
                }
                else -> {
                    // Example: after submission with 7000, the polls add 3500, 1750, then 1000
                    // each, so the timeout is posted on the first poll where elapsedTime already
                    // exceeds 30000.
                    if (elapsedTime > MAX_WAIT_TIME) {
                        Logger2.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        postFailure(
                            ErrorMessage(
                                StringDecoder.decode("", ""),
                                StringDecoder.decode("", "")
                            )
                        )
                        return@scopeLife
                    }
                    // Halved each round: 7000 → 3500 → 1750 → ceil(875) = 875, raised to the 1000
                    // floor.
                    pollInterval = max(
                        1000L, ceil(pollInterval * 0.5f).toLong()
                    )
                    Logger2.d(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") + pollInterval + StringDecoder.decode("", "") + elapsedTime + StringDecoder.decode("", "")
                    )
                    // 等待
                    elapsedTime += pollInterval
                    delay(pollInterval)
                    queryVideoFaceFusionJob()
                }
            }
        }.catch {
            Logger2.e(StringDecoder.decode("", ""), it.toString())
            handleNetError(it)
        }
    }

    /**
     * Looks up the current tracking info twice, once for template type and once for template, and
     * always tags the event with the flow-ad product id.
     */
    fun trackTemplateEvent(
        eventId: String, value: String? = null
    ) {
        EventTracker.trackTemplate(
            eventId,
            EventTracker.currentTrackInfo()?.templateType,
            EventTracker.currentTrackInfo()?.template,
            AdProductIdConst.PLAY_WAY_FLOW_AD,
            value
        )
    }




    fun startFaceFusion() {
        // Without parsed info there is nothing to submit, so it only logs.
        if (faceMakingInfo == null) {
            Logger2.e(TAG, StringDecoder.decode("", ""))
            return
        }
        submitTCVideoFaceDrivenJob()
    }


    /**
     * One specific code gets its own message; every other code, and the default "", gets the
     * other.
     */
    private fun getErrorMessage(errorCode: String? = ""): String = if (errorCode == StringDecoder.decode("", "")) StringDecoder.decode("", "") else StringDecoder.decode("", "")


    fun parseIntent(intent: Intent) {
        pendingSave = intent.getBooleanExtra(StringDecoder.decode("", ""), false)
        fromPreview = intent.getBooleanExtra(StringDecoder.decode("", ""), false)
        try {
            faceMakingInfoJson = intent.getStringExtra(StringDecoder.decode("", "")) ?: ""
            fromCache = intent.getBooleanExtra(StringDecoder.decode("", ""), false)
            // Gson returns null for empty input, which leaves nothing started; malformed JSON
            // throws and is turned into a toast below.
            faceMakingInfo = Gson().fromJson(faceMakingInfoJson, FaceMakingInfo::class.java)
            faceMakingInfo?.let { it ->
                getAliyunPlayAuth()
                startFaceFusion()
            }

        } catch (e: Exception) {
            e.printStackTrace()
            _toastLiveData.postValue(StringDecoder.decode("", ""))
        }
    }

    /**
     * 下载视频到缓存
     */
    private fun downloadVideoToCache(videoUrl: String): AndroidScope = scopeNetLife {
        // The tracking events before and after bracket the download. await suspends until the file
        // is written to the download directory, and any failure goes to handleDownloadError.
        trackEvent(StringDecoder.decode("", ""))
        val file = Get<File>(videoUrl) {
            setDownloadDir(com.quaronia.finevideo.utils.FileUtils.getDownloadDir())
        }.await()
        trackEvent(StringDecoder.decode("", ""))
        val filePath = file.absolutePath
        convertSuccess(filePath)
    }.catch {
        handleDownloadError(it)
    }

    /**
     * Returns "" when there is no info or serialization throws; in the second case it also posts a
     * toast.
     */
    fun serializeFaceMakingInfo(): String {
        try {
            val info = faceMakingInfo
            if (info == null) return ""

            return Gson().toJson(info)
        } catch (e: Exception) {
            e.printStackTrace()
            _toastLiveData.postValue(StringDecoder.decode("", ""))
            return ""
        }
    }

    private fun handleDownloadError(error: Throwable) {
        // Starts from a default toast. An HTTP error switches the toast and builds a message with
        // the status code. If the error text contains a specific substring, that overrides the
        // toast once more.
        var toast = StringDecoder.decode("", "")
        val message = if (error is HttpException) {
            toast = StringDecoder.decode("", "")
            StringDecoder.decode("", "") + error.code() + StringDecoder.decode("", "") + error.message
        } else {
            error.toString()
        }
        if (error.message?.contains(StringDecoder.decode("", "")) == true) {
            toast = StringDecoder.decode("", "")
        }
        postFailure(ErrorMessage(toast, message))
    }
    /**
     * NO_WRAP keeps the Base64 string on a single line with no line breaks.
     */
    private fun encodeFileToBase64(filePath: String): String {
        val uri = UriUtils.file2Uri(File(filePath))
        val bytes = UriUtils.uri2Bytes(uri)
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }

    /**
     * On IO, it records the output path on the info, publishes it, then consumes a free material
     * if a save was pending.
     */
    private fun convertSuccess(cacheFilePath: String): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            Logger2.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + cacheFilePath)
            faceMakingInfo?.privateOutputFilePath = cacheFilePath
            _cachePathLiveData.postValue(cacheFilePath)
            if (pendingSave) {
                // Cleared before consuming, so a repeated success does not consume again.
                pendingSave = false

                UserSessionManager.consumeFreeMaterial()
            }


        }
    }



    /**
     * Requests play auth only when both videoId and id are non-empty; the emptiness check comes
     * before the !! below.
     */
    private fun getAliyunPlayAuth(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            val videoId = faceMakingInfo?.videoId
            val id = faceMakingInfo?.id
            if (StringUtils2.isEmpty(videoId) || StringUtils2.isEmpty(id)) {
                return@launch
            }
            RetrofitHelper.requestPlayAuth(
                StringDecoder.decode("", ""),
                PlayRequest(videoId!!, id, 1),
                object : HttpCallback<HttpResult<PlayResponse>>() {
                    override fun onSuccess(result: HttpResult<PlayResponse>) {
                        // A response without a playAuth is silently ignored, and nothing is posted
                        // for failures.
                        if (StringUtils2.isNotEmpty(result.data.playAuth)) {
                            _playResponseLiveData.postValue(result.data)
                        }
                    }
                })
        }
    }
}
