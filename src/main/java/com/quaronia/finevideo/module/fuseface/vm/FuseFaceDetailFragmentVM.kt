/*
 * Backs a video detail fragment with two network calls: loading the video's detail and collecting
 * it. Each call reports success by posting into its own LiveData, which callers read through the
 * getters. A failure in either call only prints a stack trace, so observers see nothing change.
 */
package com.quaronia.finevideo.module.fuseface.vm

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.CollectRequest
import com.quaronia.finevideo.http.bean.VideoDetailRequest
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import unnamed.StringUtils2
import unnamed.HttpCallback
import unnamed.StringDecryptor

class FuseFaceDetailFragmentVM : ViewModel() {

    private val videoDetail = UnPeekLiveData<VideoDetailResponse>()
    /**
     * This is a plain MutableLiveData, unlike videoDetail, so an observer that subscribes later
     * still receives the last stored result.
     */
    private val collectResult = MutableLiveData<Boolean>()

    fun restoreState(savedInstanceState: Bundle?) {

    }

    fun collectVideo(videoId: String, type: Int) {
        RetrofitHelper.request(
            StringDecryptor.decrypt("", ""),
            CollectRequest(videoId, type),
            object : HttpCallback<HttpResult<*>>() {
                override fun onSuccess(data: HttpResult<*>) {
                    // Only true is ever posted, on any successful response. The response body is
                    // not read, and a failed request posts nothing.
                    collectResult.postValue(true)
                }

            }) {
            logCollectError(it)
        }
    }

    fun loadVideoDetail(id: String?) {
        // An empty id returns before any request is sent, leaving videoDetail unchanged.
        if (StringUtils2.isEmpty(id)) return
        RetrofitHelper.request(
            StringDecryptor.decrypt("", ""),
            VideoDetailRequest(id!!, 1),
            object : HttpCallback<HttpResult<VideoDetailResponse>>() {
                override fun onSuccess(data: HttpResult<VideoDetailResponse>) {
                    videoDetail.postValue(data.data)
                }
            }) {
            logLoadError(it)
        }
    }

    private fun logLoadError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    private fun logCollectError(throwable: Throwable) {
        throwable.printStackTrace()
    }


    fun getVideoDetail(): ProtectedUnPeekLiveData<VideoDetailResponse> {
        return videoDetail
    }

    /**
     * Exposed as LiveData so callers can observe the result but cannot post to it.
     */
    fun getCollectResult(): LiveData<Boolean> {
        return collectResult
    }
}
