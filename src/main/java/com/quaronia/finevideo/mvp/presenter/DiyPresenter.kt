/*
 * Sends a VideoListRequest to the classify-template endpoint through RetrofitHelper.postRequest
 * and routes the parsed HttpResult to the attached view. Every request is handed to
 * addSubscription, so BasePresenter holds it. Both the callback and the error Consumer use view?.,
 * so an answer that arrives after the view is detached is dropped without a call.
 */
package com.quaronia.finevideo.mvp.presenter

import com.quaronia.finevideo.base.BasePresenter
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.VideoListRequest
import com.quaronia.finevideo.http.bean.VideoListResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import io.reactivex.functions.Consumer
import unnamed.ApiEndpoints
import unnamed.DiyCallbacks
import unnamed.HttpCallback

/**
 * 表情分类 Presenter: one page of a category's emoji templates, handed to the page under code 1006;
 * a failure goes to showRefreshError.
 */
class DiyPresenter : BasePresenter<DiyCallbacks.ErrorListener>() {

    /**
     * The request is passed on unchanged; paging and category come entirely from the caller.
     */
    fun getVideoList(request: VideoListRequest) {
        addSubscription(
            RetrofitHelper.postRequest(
                ApiEndpoints.classifyTemplate,
                request,
                object : HttpCallback<HttpResult<VideoListResponse>>() {
                    override fun onSuccess(result: HttpResult<VideoListResponse>) {
                        // Success needs both code 0 and a non-null data; a code 0 answer with null
                        // data still goes to showRefreshError. A null message becomes an empty
                        // string.
                        if (result.code == 0 && result.data != null) {
                            view?.onHttpResult(1006, result)
                        } else {
                            view?.showRefreshError(result.message ?: "")
                        }
                    }
                },
                Consumer { view?.showRefreshError(it.message ?: "") }
            )
        )
    }
}
