/*
 * Runs one face-fusion making job described by a FaceMakingInfo that arrives as JSON in an Intent,
 * and reports the result, the cover and any errors through LiveData. parseIntent stores the Intent
 * flags and the parsed info, then calls updateCover and startFusion. Video jobs are submitted,
 * waited on for about two-thirds of the estimated time, then polled at shrinking intervals until
 * the job ends, the wait cap passes or an error comes back. Image jobs get a base64 image back at
 * once and write it to the cache. Both paths end in convertSuccess, while service errors go
 * through handleTcError, which can retry a request after a pause.
 */
package com.quaronia.finevideo.module.making.vm

import android.content.Intent
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeLife
import androidx.lifecycle.scopeNetLife
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.UriUtils
import com.drake.net.Get
import com.drake.net.scope.AndroidScope
import com.google.gson.Gson
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.business.bean.MergeInfo
import com.quaronia.business.net.TCNetHelper
import com.quaronia.business.net.bean.TCVisualError
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.PlayRequest
import com.quaronia.finevideo.http.bean.PlayResponse
import com.quaronia.finevideo.module.detail.face.bean.FaceMakingInfo
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.utils.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.io.File
import java.io.FileOutputStream
import kotlin.math.ceil
import unnamed.ErrorMessage
import unnamed.HttpCallback
import unnamed.Logger2
import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.UserSessionManager
import unnamed.VideoEffectTracker
import unnamed.ViewHelper

/**
 * Holds mutable job state (jobId, retryCount, pollIntervalMs, elapsedTimeMs, jobFinished) that the
 * submit, poll and retry coroutines all read and write, so only one job should run per instance.
 */
class TemplateMakingVM : ViewModel() {

    companion object {
        @JvmField
        val TAG = StringDecoder.decode("", "")

        // 轮询累计等待的上限
        const val MAX_POLL_WAIT_MS = 30_000L
    }

    /**
     * Read from the Intent in parseIntent and false when the extra is absent.
     */
    var autoSave = false

    /**
     * Three fixed texts, built once for each ViewModel instance.
     */
    val hintTexts: Array<String> = arrayOf(
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", "")
    )

    /**
     * Set from the Intent and consumed at most once in convertSuccess: it is cleared before
     * consumeFreeMaterial is called, and only on the private-output branch.
     */
    private var publishPending = false

    /**
     * Read from the Intent in parseIntent and false when the extra is absent.
     */
    var submitted: Boolean = false

    /**
     * 为true时把产物复制到公开目录
     */
    var publicOutput: Boolean = false

    /**
     * 当算法服务出现临时错误时，重试次数
     */
    var retryCount: Int = 0

    /**
     * 本轮轮询等待时长总计(ms)
     */
    var elapsedTimeMs = 0L

    /**
     * 轮询间隔 (ms)
     */
    var pollIntervalMs = 0L

    /**
     * 制作进度
     */
    var progress: Int = 0

    /**
     * 任务结束标记（成功）
     */
    var jobFinished = false

    /**
     * 模型和项目信息
     */
    var makingInfo: FaceMakingInfo? = null

    /**
     * Raw JSON taken from the Intent. It stays empty when the extra is missing, and in that case
     * parsing yields null info.
     */
    private var makingInfoJson: String = ""

    /**
     * The task ID returned by TC.
     */
    var jobId = ""

    /**
     * The response data after successfully obtaining authorization for the aliyun video player.
     * 获取阿里云播放器授权成功后的响应数据。
     */
    private val playResponseData = MutableLiveData<PlayResponse>()

    /**
     * Read-only view of playResponseData. It is filled only when play authorization returns a
     * non-empty playAuth.
     */
    val playResponseLiveData: LiveData<PlayResponse>
        get() = playResponseData

    /**
     * Cover image data.
     * 封面图片数据
     */
    private val coverImageData = MutableLiveData<String>()

    val coverImageLiveData: LiveData<String>
        get() = coverImageData

    /**
     * Error data.
     * 错误数据
     */
    private val errorData = UnPeekLiveData<String>("")

    /**
     * Error texts for the UI. Every failure path in this class ends by posting here, through
     * errorData.postValue directly or through postErrorMessage.
     */
    val errorLiveData: ProtectedUnPeekLiveData<String>
        get() = errorData

    /**
     * Local video file path
     * 本地视频文件路径
     */
    private val videoPathData = UnPeekLiveData<String>("")

    /**
     * Receives the cache file path on success, but only when publicOutput is false.
     */
    val videoPathLiveData: ProtectedUnPeekLiveData<String>
        get() = videoPathData

    /**
     * Receives the copied public path when publicOutput is true and the copy succeeds.
     */
    private val publicOutputData = UnPeekLiveData<String>("")

    val publicOutputLiveData: ProtectedUnPeekLiveData<String>
        get() = publicOutputData

    /**
     * 最大重试次数
     */
    private var maxRetries: Int

    /**
     * Caps the number of retries that handleTcError allows: 2 when the session config is disabled,
     * otherwise 3.
     */
    init {
        maxRetries = if (!UserSessionManager.isConfigEnabled()) {
            2
        } else {
            3
        }
    }

    /**
     * 取消尚未结束的视频换脸任务
     */
    fun cancelFusionJob() {
        // With no jobId, submission has not succeeded, so there is nothing to cancel.
        if (StringUtils2.isEmpty(jobId)) {
            return
        }
        // jobFinished is set when the job reaches status 7, before the download starts, so a
        // finished job is never cancelled even if its download later fails.
        if (jobFinished) {
            return
        }
        scopeLife {
            TCNetHelper.cancelVideoFaceFusionJob(jobId)
        }
    }

    /**
     * 处理算法服务返回的错误
     */
    private fun handleTcError(error: TCVisualError, retry: () -> Unit) {
        // 特定错误码且未达到最大重试次数时延迟重试
        if (error.code == StringDecoder.decode("", "") && retryCount < maxRetries) {

            // 增加重试计数
            retryCount++

            viewModelScope.launch {
                // retryCount has already been incremented, so the logged number is the attempt
                // about to run. With maxRetries 3, the fourth matching error falls through to
                // postError. The counter is shared by submission, image requests and polling, so
                // retries spent in one leave fewer for the others.
                Logger2.error(StringDecoder.decode("", ""), StringDecoder.decode("", "") + retryCount)

                // The pause is a fixed two seconds on every retry and does not grow between
                // attempts.
                delay(2000L)

                Logger2.debug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + retryCount)
                // 重试出错的请求
                retry()
            }
        } else {
            // 重试次数用完，或者是其他错误，则按正常流程反馈给UI
            postError(
                TCNetHelper.mapVisualError(
                    error,
                    formatErrorCode(error.code.orEmpty())
                )
            )
        }
    }

    /**
     * 序列化当前的制作信息
     */
    fun toMakingInfoJson(): String {
        // Returns an empty string both when makingInfo is null and when Gson throws. Only the
        // thrown case also posts an error to the UI.
        var json = ""
        try {
            if (makingInfo == null) {
                return ""
            }
            json = Gson().toJson(makingInfo)
        } catch (e: Exception) {
            e.printStackTrace()
            errorData.postValue(StringDecoder.decode("", ""))
        }
        return json
    }

    /**
     * Chooses the video or image path. With null makingInfo it only logs, so the UI receives no
     * error.
     */
    fun startFusion(isVideo: Boolean) {
        if (makingInfo == null) {
            Logger2.error(TAG, StringDecoder.decode("", ""))
            return
        }
        if (isVideo) {
            startVideoFusionJob()
        } else {
            startImageFusion()
        }
    }

    /**
     * These two flags are read outside the try, so they keep their values even when the JSON below
     * fails to parse.
     */
    fun parseIntent(intent: Intent) {
        publishPending = intent.getBooleanExtra(StringDecoder.decode("", ""), false)
        autoSave = intent.getBooleanExtra(StringDecoder.decode("", ""), false)
        try {
            // A missing extra becomes an empty string. Gson then returns null for it, so no cover
            // loads and no fusion starts, and no error is posted. Malformed JSON throws instead
            // and reaches the catch.
            makingInfoJson = intent.getStringExtra(StringDecoder.decode("", "")) ?: ""
            submitted = intent.getBooleanExtra(StringDecoder.decode("", ""), false)
            publicOutput = intent.getBooleanExtra(StringDecoder.decode("", ""), false)
            val info = Gson().fromJson(makingInfoJson, FaceMakingInfo::class.java)
            makingInfo = info
            // The cover request starts before the fusion. Both are asynchronous, so neither waits
            // for the other.
            if (info != null) {
                updateCover(info.isVideo)
                startFusion(info.isVideo)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            errorData.postValue(StringDecoder.decode("", ""))
        }
    }

    /**
     * Submits the video job and then starts polling. Any exception thrown inside the scope,
     * including one from a network call, ends in handleRequestFailure through the catch.
     */
    private fun startVideoFusionJob(): AndroidScope =
        scopeLife {
            // 替换脸参数
            val where = makingInfo ?: return@scopeLife

            reportEvent(StringDecoder.decode("", ""))

            Logger2.debug(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + where.modelId + StringDecoder.decode("", "") + where.projectId
            )

            // Face images are encoded afresh on every call, so a retry re-reads and re-encodes the
            // local files.
            val mergeInfolist = buildMergeInfos()
            val modelId = where.modelId
            val templateId = where.projectId
            val widthHeightPair = where.templateWidthHeightPair
            val outputWithWatermark = where.hasWatermark

            val visualResponse = TCNetHelper.submitVideoFaceFusionJob(
                mergeInfolist,
                modelId, templateId, widthHeightPair, outputWithWatermark
            )
            Logger2.debug(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + visualResponse
            )
            val error = visualResponse.response.error
            if (error != null) {
                Logger2.error(
                    StringDecoder.decode("", ""), StringDecoder.decode("", "") + error.code + StringDecoder.decode("", "") + error.message
                )
                // The retry reruns the whole submission, not only the failed request.
                handleTcError(error) { startVideoFusionJob() }
            } else {
                // 任务提交成功
                jobId = visualResponse.response.jobId ?: ""
                Logger2.info(
                    StringDecoder.decode("", ""), StringDecoder.decode("", "") + visualResponse.response.estimatedProcessTime + ""
                )
                // The estimate is treated as seconds, and null counts as 10. For example, 10 gives
                // ceil(6.67) = 7, so the first wait is 7000 ms; an estimate of 4 gives ceil(2.67)
                // = 3, so 3000 ms.
                val estimatedProcessTime = visualResponse.response.estimatedProcessTime

                // 首次等待预计处理时长的三分之二
                pollIntervalMs = ceil((estimatedProcessTime ?: 10) * 2.0 / 3.0).toInt() * 1000L
                Logger2.debug(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + pollIntervalMs + StringDecoder.decode("", "") + elapsedTimeMs + StringDecoder.decode("", "")
                )
                // The first wait is added to elapsedTimeMs, so it counts toward MAX_POLL_WAIT_MS.
                delay(pollIntervalMs)
                elapsedTimeMs += pollIntervalMs
                // 开始轮询视频融合的结果
                pollVideoFusion()
            }
        }.catch { e ->
            Logger2.error(StringDecoder.decode("", ""), e.toString())
            handleRequestFailure(e)
        }

    /**
     * Runs the image request on the IO dispatcher. Exceptions from the request or from saving the
     * file go to handleRequestFailure.
     */
    private fun startImageFusion(): AndroidScope =
        scopeNetLife(Dispatchers.IO) {
            val where = makingInfo ?: return@scopeNetLife

            Logger2.debug(StringDecoder.decode("", ""), StringDecoder.decode("", ""))

            val mergeInfolist = buildMergeInfos()
            val modelId = where.modelId
            val templateId = where.projectId
            val widthHeightPair = where.templateWidthHeightPair
            val outputWithWatermark = where.hasWatermark

            val responseBody = TCNetHelper.requestImageFaceFusionService(
                mergeInfolist,
                modelId,
                templateId,
                widthHeightPair,
                outputWithWatermark
            )
            val response = responseBody.response
            val errorImage = response.fusedImage
            val errorResponse = response.error
            // Despite its name, errorImage holds the fused image. If it is present, the result
            // counts as success even when an error is also set.
            if (errorImage != null) {
                Logger2.debug(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                // 提交成功，成功结果
                val path = saveFileFromBase64(errorImage)
                convertSuccess(path)
            } else {
                // When neither an image nor an error comes back, the scope ends and nothing is
                // posted to the UI.
                if (errorResponse != null) {
                    Logger2.error(
                        StringDecoder.decode("", ""), StringDecoder.decode("", "") + errorResponse.code + StringDecoder.decode("", "") + errorResponse.message
                    )
                    handleTcError(errorResponse) { startImageFusion() }
                }
            }
        }.catch { e ->
            handleRequestFailure(e)
        }

    /**
     * Each poll runs in its own new scope. Before each call, the previous scope ends after
     * scheduling the next one, so polling is a chain of scopes, not a loop.
     */
    private fun pollVideoFusion() {
        scopeLife {
            Logger2.debug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + jobId)
            // 根据任务id查询任务状态
            val visualResponse = TCNetHelper.queryVideoFaceFusionJob(jobId)
            val queryStatusResponse = visualResponse.response
            Logger2.info(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + queryStatusResponse
            )
            val error = queryStatusResponse.error
            if (error != null) {
                Logger2.error(
                    StringDecoder.decode("", ""), StringDecoder.decode("", "") + error.code + StringDecoder.decode("", "") + error.message
                )
                // The retry repeats only this query. The return skips the status checks, because
                // the response carries an error instead of a status.
                handleTcError(error) { pollVideoFusion() }
                return@scopeLife
            }
            // The -1 default is used only in the log below. The when matches the raw nullable
            // value, so a null status matches no numbered branch and falls to else, which treats
            // the job as still running.
            val jobStatusCode = queryStatusResponse.jobStatusCode ?: -1
            Logger2.debug(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + jobStatusCode
            )
            // Status 7 means the job is done. A status of -1 or 5 is posted as an error with the
            // requestId. Any other value keeps polling.
            when (queryStatusResponse.jobStatusCode) {
                // 任务完成
                7 -> {
                    // Set before downloading, which stops cancelFusionJob from acting from this
                    // point on.
                    jobFinished = true
                    Logger2.debug(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    val videoFaceFusionOutput = queryStatusResponse.videoFaceFusionOutput
                    // A finished job without a video URL is reported as an error, not retried.
                    if (StringUtils2.isNotEmpty(videoFaceFusionOutput?.videoUrl)) {
                        // Download video file
                        // 下载视频文件
                        downloadVideo(queryStatusResponse.videoFaceFusionOutput!!.videoUrl)
                    } else {
                        postErrorMessage(
                            ErrorMessage(
                                StringDecoder.decode("", ""),
                                StringDecoder.decode("", "") + queryStatusResponse.requestId
                            )
                        )
                    }
                }

                -1 -> {
                    postErrorMessage(
                        ErrorMessage(
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "") + queryStatusResponse.requestId
                        )
                    )

                }

                5 -> {
                    postErrorMessage(
                        ErrorMessage(
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "") + queryStatusResponse.requestId
                        )
                    )
                }

                else -> {
                    // The check is strict and runs before the interval is added. With a first wait
                    // of 7000, the intervals go 3500, 1750, then 1000 each. Query 21 sees 30250
                    // ms, which is over 30000, so it posts the timeout. Only planned waits are
                    // counted here, not the time network calls take.
                    if (elapsedTimeMs > MAX_POLL_WAIT_MS) {
                        Logger2.debug(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        postErrorMessage(
                            ErrorMessage(
                                StringDecoder.decode("", ""),
                                StringDecoder.decode("", "")
                            )
                        )
                        return@scopeLife
                    }

                    // 计算下一轮等待时长（减半，最少1秒）
                    pollIntervalMs = maxOf(
                        1000L,
                        ceil(pollIntervalMs * 0.5F).toLong()
                    )
                    Logger2.debug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + pollIntervalMs + StringDecoder.decode("", "") + elapsedTimeMs + StringDecoder.decode("", ""))
                    // Unlike the first wait, this interval is added before the delay. A cancelled
                    // delay still leaves it counted.
                    elapsedTimeMs += pollIntervalMs
                    delay(pollIntervalMs)
                    pollVideoFusion()
                }
            }

        }.catch { e ->
            Logger2.error(StringDecoder.decode("", ""), e.toString())
            handleRequestFailure(e)
        }

    }



    /**
     * Downloads into FileUtils.getDownloadPath() and passes the file's absolute path to
     * convertSuccess. Failures here go to handleNetworkError, not handleRequestFailure, so they
     * skip the TAG log in postError.
     */
    private fun downloadVideo(videoUrl: String): AndroidScope =
        scopeNetLife {
            reportEvent(StringDecoder.decode("", ""))
            val file = Get<File>(videoUrl) {
                setDownloadDir(
                    FileUtils.getDownloadPath()
                )
            }.await()
            // Reported only after await returns, so a failed download emits only the first event.
            reportEvent(StringDecoder.decode("", ""))
            val absolutePath = file.absolutePath
            convertSuccess(absolutePath)
        }.catch { e ->
            handleNetworkError(e)

        }

    /**
     * For video, the cover comes from asynchronous play authorization. For images, the GIF cover
     * is preferred over the still one, and null is posted when both are missing.
     */
    fun updateCover(isVideo: Boolean) {
        if (isVideo) {
            loadAliyunPlayAuth()
        } else {
            coverImageData.postValue(
                makingInfo?.coverGifImg
                    ?: makingInfo?.coverImg
            )
        }
    }

    private fun encodeFileToBase64(filePath: String): String {
        // Reads the whole file into memory. NO_WRAP keeps the base64 on a single line with no line
        // breaks.
        val bytes = UriUtils.uri2Bytes(UriUtils.file2Uri(File(filePath)))
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }

    /**
     * Lets TCNetHelper build the message from the exception, with the code chosen by
     * formatErrorCode for its default argument.
     */
    private fun handleRequestFailure(error: Throwable) {
        postError(
            TCNetHelper.fromException(
                error, formatErrorCode()
            )
        )
    }

    private fun formatErrorCode(errorCode: String = ""): String {
        // Maps the given code to one of two fixed codes: a match against one specific code gives
        // the first, and anything else gives the second.
        return if (errorCode == StringDecoder.decode("", "")) {
            StringDecoder.decode("", "")
        } else {
            StringDecoder.decode("", "")
        }
    }

    /**
     * 把本地人脸图片编码为base64，并与模板的人脸id配对
     */
    private fun buildMergeInfos(): List<MergeInfo> {
        // Pairs each local face with the template face id at the same index and returns an empty
        // list on any failure.
        if (makingInfo == null) {
            return emptyList()
        }
        val mergeInfoList = mutableListOf<MergeInfo>()
        try {
            makingInfo?.run {
                // With no template faces, only the first local face is sent, with a null face id.
                // An empty localFaceList throws here, and the catch turns that into an empty list.
                if (templateInfoList.isEmpty()) {
                    val imageBase64 = encodeFileToBase64(localFaceList[0].filePath)
                    MergeInfo(null, imageBase64).let {
                        mergeInfoList.add(it)
                    }
                } else {
                    // Counts through localFaceList. A template list shorter than the local list
                    // throws, and the whole result becomes empty.
                    for (index in localFaceList.indices) {
                        val item = localFaceList[index]
                        val imageBase64 = encodeFileToBase64(item.filePath)
                        val faceId = templateInfoList[index].faceId
                        MergeInfo(faceId, imageBase64).let {
                            mergeInfoList.add(it)
                        }
                    }
                }
            }
            return mergeInfoList
        } catch (e: Exception) {
            // Any failure, in encoding or in indexing, throws away the entries already built, so
            // the caller gets all faces or none.
            return emptyList()
        }
    }

    /**
     * Picks a default code, switches it for an HttpException, then may switch it again by message
     * content. That last check applies to every exception type.
     */
    private fun handleNetworkError(error: Throwable) {
        var errorCode = StringDecoder.decode("", "")
        val errorMessage: String

        when (error) {
            is HttpException -> {
                errorCode = StringDecoder.decode("", "")
                errorMessage =
                    StringDecoder.decode("", "") + error.code() + StringDecoder.decode("", "") + error.message
            }

            else -> {
                errorMessage = error.toString()
            }
        }

        // Runs after the when, so a match in the message overrides the HTTP code as well as the
        // default.
        error.message?.let {
            if (it.contains(StringDecoder.decode("", ""))) {
                errorCode = StringDecoder.decode("", "")
            }
        }
        postErrorMessage(
            ErrorMessage(
                errorCode,
                errorMessage
            )
        )
    }

    /**
     * 带上当前的视频特效跟踪信息上报事件。
     *
     * @param code The code of the event.
     * @param msg The message of the event.
     */
    fun reportEvent(
        code: String,
        msg: String = ""
    ) {
        // Events are dropped when no tracking info is current.
        val trackInfo = VideoEffectTracker.currentTrackInfo()
        trackInfo?.let {
            VideoEffectTracker.reportEvent(
                code, it, msg
            )
        }
    }

    fun reportAdEvent(
        code: String,
        msg: String? = null
    ) {
        // Unlike reportEvent, this always reports and passes null template fields when no tracking
        // info exists. currentTrackInfo is read once for each field.
        VideoEffectTracker.trackAdEvent(
            code,
            VideoEffectTracker.currentTrackInfo()?.templateType,
            VideoEffectTracker.currentTrackInfo()?.template,
            AdProductIdConst.TEMPLATE_MAKING_SPEED_UP_VIDEO_AD,
            msg
        )
    }

    /**
     * Adds a TAG log before the same path postErrorMessage takes.
     */
    private fun postError(error: ErrorMessage) {
        Logger2.error(
            TAG,
            StringDecoder.decode("", "") + error.reason
        )
        postErrorMessage(error)
    }

    /**
     * The reason goes only to the event report, and only the message reaches the UI. postValue
     * lets this run from the IO and retry coroutines.
     */
    private fun postErrorMessage(error: ErrorMessage) {
        reportEvent(
            StringDecoder.decode("", ""), error.reason
        )
        errorData.postValue(error.message)
    }

    /**
     * 把base64字符串保存为缓存文件
     */
    private suspend fun saveFileFromBase64(base64Str: String): String = withContext(Dispatchers.IO) {
        // The current millisecond in the file name keeps successive saves apart unless two fall in
        // the same millisecond.
        val outPutFilePath = FileUtils.getCacheDir() + File.separator +
                StringDecoder.decode("", "") + System.currentTimeMillis() + StringDecoder.decode("", "")
        try {
            val outFile = File(outPutFilePath)
            FileOutputStream(outFile).use { fos ->

                fos.write(Base64.decode(base64Str, Base64.NO_WRAP))
                fos.flush()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The exception is rethrown after logging, so the caller's catch turns it into an
            // error for the UI.
            throw e
        }
        return@withContext outPutFilePath
    }

    /**
     * 转换成功，资源更新
     *
     * @param cacheFilePath 转换后的缓存文件路径
     */
    private fun convertSuccess(
        cacheFilePath: String
    ) =
        viewModelScope.launch(Dispatchers.IO) {
            // Runs on IO because the public branch copies a file and scans it as media.
            Logger2.debug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + cacheFilePath)
            // The public branch records the cache path as the private output, copies the file and
            // posts the public path. A copy failure is only printed, so neither path LiveData gets
            // a value.
            if (publicOutput) {
                //选择了公开
                val where = makingInfo ?: return@launch
                if (publicOutput) {
                    val file = File(cacheFilePath)
                    makingInfo?.privateOutputFilePath = cacheFilePath
                    val path = FileUtils.generateOutputPath(
                        if (makingInfo?.isVideo == true) {
                            StringDecoder.decode("", "")
                        } else {
                            StringDecoder.decode("", "")
                        }
                    )
                    //Copy Files to Public Directories
                    //复制文件到公开目录
                    try {
                        FileUtils.copyFile(file, path)
                        ViewHelper.scanMediaFile(path)
                        where.publicOutputFilePath = path
                        publicOutputData.postValue(where.publicOutputFilePath)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // This return means the public branch never posts videoPathData and never consumes
                // publishPending.
                return@launch
            }
            //未选择公开
            makingInfo?.privateOutputFilePath = cacheFilePath
            videoPathData.postValue(cacheFilePath)
            if (publishPending) {
                publishPending = false
                UserSessionManager.consumeFreeMaterial()
            }
        }

    /**
     * 获取阿里云播放凭证
     */
    private fun loadAliyunPlayAuth() = viewModelScope.launch(Dispatchers.IO) {
        // Both the video id and the record id are needed. If either is empty, the function returns
        // without posting anything.
        val videoId = makingInfo?.videoId
        val requestId = makingInfo?.id
        if (StringUtils2.isEmpty(videoId) || StringUtils2.isEmpty(
                requestId
            )
        ) {
            return@launch
        }
        // Only onSuccess is overridden here, so a failed authorization posts nothing from this
        // ViewModel.
        RetrofitHelper.requestPlayAuth(
            StringDecoder.decode("", ""), PlayRequest(videoId!!, requestId, 1), object : HttpCallback<HttpResult<PlayResponse>>() {

                /**
                 * 成功回调
                 */
                override fun onSuccess(result: HttpResult<PlayResponse>) {
                    // An empty playAuth is ignored, which leaves playResponseLiveData unchanged.
                    if (StringUtils2.isNotEmpty(result.data.playAuth)) {
                        playResponseData.postValue(result.data)
                    }
                }

            })
    }
}
