/*
 * The three server calls go through RetrofitHelper.postRequest with an HttpCallback and share one
 * error Consumer. Answers from the video list and the download-address calls pass through deliver,
 * which forwards only code 0 with data. Delete answers go straight to onHttpResult whatever their
 * code, so the view has to check it. downloadFile does not use the API helper: it fetches the URL
 * with OkHttp on the io scheduler and reports the saved file's path on the main thread, wrapped in
 * an HttpResult so the same onHttpResult callback receives it.
 */
package com.quaronia.finevideo.mvp.presenter

import com.quaronia.finevideo.base.BasePresenter
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.UserVideoRequest
import com.quaronia.finevideo.http.bean.VideoDownLoadRequest
import com.quaronia.finevideo.http.bean.VideoDownResponse
import com.quaronia.finevideo.http.bean.VideosByDataResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.Request
import unnamed.ApiEndpoints
import unnamed.HttpCallback
import unnamed.PresenterContract
import java.io.File
import java.io.IOException

/**
 * 我的视频 Presenter: the user's videos page by page, a video's download address, the download of
 * the file itself and deleting a video. Each answer goes to the page under its request's path (the
 * finished download under [ApiEndpoints.videoDownResult]); a failure to the page's showError.
 */
class MiVideoPresenter : BasePresenter<PresenterContract.ResultListener>() {

    /**
     * Shared by all four requests; a Throwable with a null message is shown as an empty string.
     */
    private val onError = Consumer<Throwable> { view?.showError(it.message ?: "") }

    /**
     * The answer is tagged with the same userVideoList path the request used, so the page can tell
     * which call it belongs to.
     */
    fun loadUserVideos(request: UserVideoRequest) {
        addSubscription(
            RetrofitHelper.postRequest(
                ApiEndpoints.userVideoList,
                request,
                object : HttpCallback<HttpResult<VideosByDataResponse>>() {
                    override fun onSuccess(result: HttpResult<VideosByDataResponse>) {
                        deliver(ApiEndpoints.userVideoList, result)
                    }
                },
                onError
            )
        )
    }

    /**
     * The answer carries the download address; passing it to downloadFile is left to the page.
     */
    fun requestDownload(request: VideoDownLoadRequest) {
        addSubscription(
            RetrofitHelper.postRequest(
                ApiEndpoints.videoDownload,
                request,
                object : HttpCallback<HttpResult<VideoDownResponse>>() {
                    override fun onSuccess(result: HttpResult<VideoDownResponse>) {
                        deliver(ApiEndpoints.videoDownload, result)
                    }
                },
                onError
            )
        )
    }

    /**
     * Reuses VideoDownLoadRequest as the body, wrapping only the id; a null id is passed on as is.
     */
    fun deleteVideo(id: String?) {
        addSubscription(
            RetrofitHelper.postRequest(
                ApiEndpoints.deleteUserVideo,
                VideoDownLoadRequest(id),
                object : HttpCallback<HttpResult<Any>>() {
                    override fun onSuccess(result: HttpResult<Any>) {
                        // Skips deliver, so an answer with a non-zero code or null data still
                        // arrives here and not at showError.
                        view?.onHttpResult(ApiEndpoints.deleteUserVideo, result)
                    }
                },
                onError
            )
        )
    }

    /** Downloads url into dir/fileName off the main thread. */
    fun downloadFile(url: String?, dir: File, fileName: String) {
        // fromCallable runs the blocking OkHttp execute on Schedulers.io, and observeOn returns
        // the result to the main thread; anything thrown inside the callable goes to onError. A
        // new OkHttpClient is built for each download.
        addSubscription(
            Observable.fromCallable {
                val target = File(dir, fileName)
                // A null url is replaced by an empty string; whatever the builder or the call
                // throws for a bad address reaches onError. use closes the response even when an
                // exception is thrown.
                OkHttpClient().newCall(Request.Builder().url(url ?: "").build()).execute().use { response ->
                    val body = response.body
                    // A non-2xx status or a missing body stops the download; a 404, for example,
                    // reaches showError as "download failed: 404".
                    if (!response.isSuccessful || body == null) throw IOException("download failed: ${response.code}")
                    // The folder is created only after a successful response, so a failed request
                    // leaves no new folder behind.
                    dir.mkdirs()
                    // outputStream truncates an existing file of the same name, and both streams
                    // are closed by their use blocks.
                    target.outputStream().use { out -> body.byteStream().copyTo(out) }
                }
                // The absolute path becomes the callable's result and is what the page receives.
                target.absolutePath
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { path -> view?.onHttpResult(ApiEndpoints.videoDownResult, HttpResult(path, 0, 0, null)) },
                    onError
                )
        )
    }

    /**
     * Forwards only when code is 0 and data is non-null, for example code 0 with a list; code 0
     * with null data, or any other code, goes to showError with the server's message, or an empty
     * string if it has none.
     */
    private fun deliver(action: String, result: HttpResult<*>) {
        if (result.code == 0 && result.data != null) {
            view?.onHttpResult(action, result)
        } else {
            view?.showError(result.message ?: "")
        }
    }
}
