/*
 * Loads pages of category templates and passes each answer on under an integer code. All three
 * loaders post through RetrofitHelper.post to a path taken from StringDecoder, share one error
 * Consumer and go through deliver, which forwards only code 0 with data. loadVideoList and
 * loadVideos both answer under 1200 but with different data types, VideoCategoryResponse and
 * VideoListResponse, so a view receiving 1200 has to check which type result.data holds.
 */
package com.quaronia.finevideo.mvp.presenter

import com.quaronia.finevideo.base.BasePresenter
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.VideoCategoryResponse
import com.quaronia.finevideo.http.bean.VideoListRequest
import com.quaronia.finevideo.http.bean.VideoListResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import io.reactivex.functions.Consumer
import unnamed.HttpCallback
import unnamed.StringDecoder
import unnamed.ViewCallbacks

/**
 * 视频列表 Presenter: pages of a category's templates; answers go to the page with the request's code
 * (1200 a category page by id, 1600 a category page by request).
 */
class VideoPresenter : BasePresenter<ViewCallbacks.HttpResultView>() {

    /**
     * Shared by all three loaders; a Throwable with a null message is shown as an empty string.
     */
    private val onError = Consumer<Throwable> { view?.onLoadFailed(it.message ?: "") }

    /**
     * Builds the VideoListRequest from the three values; to send any other request field, use
     * loadVideoListWithRequest.
     */
    fun loadVideoList(page: Int, pageSize: Int, categoryId: String) {
        addSubscription(
            RetrofitHelper.post(
                StringDecoder.decode("", ""),
                VideoListRequest(page, pageSize, categoryId),
                object : HttpCallback<HttpResult<VideoCategoryResponse>>() {
                    override fun onSuccess(result: HttpResult<VideoCategoryResponse>) {
                        deliver(1200, result)
                    }
                },
                onError
            )
        )
    }

    /**
     * Same address and answer type as loadVideoList, but the caller supplies the whole request,
     * and the answer arrives under 1600 instead of 1200.
     */
    fun loadVideoListWithRequest(request: VideoListRequest) {
        addSubscription(
            RetrofitHelper.post(
                StringDecoder.decode("", ""),
                request,
                object : HttpCallback<HttpResult<VideoCategoryResponse>>() {
                    override fun onSuccess(result: HttpResult<VideoCategoryResponse>) {
                        deliver(1600, result)
                    }
                },
                onError
            )
        )
    }

    /**
     * Answers under the same code 1200 as loadVideoList, but with a VideoListResponse body.
     */
    fun loadVideos(request: VideoListRequest) {
        addSubscription(
            RetrofitHelper.post(
                StringDecoder.decode("", ""),
                request,
                object : HttpCallback<HttpResult<VideoListResponse>>() {
                    override fun onSuccess(result: HttpResult<VideoListResponse>) {
                        deliver(1200, result)
                    }
                },
                onError
            )
        )
    }

    /**
     * Code 0 with non-null data goes to onHttpSuccess under methodCode; anything else, including
     * code 0 with null data, goes to onLoadFailed with the server message or an empty string.
     */
    private fun deliver(methodCode: Int, result: HttpResult<*>) {
        if (result.code == 0 && result.data != null) {
            view?.onHttpSuccess(methodCode, result)
        } else {
            view?.onLoadFailed(result.message ?: "")
        }
    }
}
