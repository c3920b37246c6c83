/*
 * Fetches one video's detail over the network for an activity and publishes it through a LiveData
 * that the screen observes. loadVideoDetail sends the request, the success callback posts the
 * payload into videoDetail, and a failure only prints a stack trace, so observers see no new
 * value.
 */
package com.quaronia.finevideo.module.fuseface.vm

import android.content.Intent
import androidx.lifecycle.ViewModel
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.VideoDetailRequest
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import unnamed.StringUtils2
import unnamed.HttpCallback
import unnamed.StringDecryptor

class FuseFaceDetailActivityVM : ViewModel() {

    private val videoDetail = UnPeekLiveData<VideoDetailResponse>()

    /**
     * An empty id returns before any request is sent, so observers keep whatever value they last
     * received.
     */
    fun loadVideoDetail(id: String?) {
        if (StringUtils2.isEmpty(id)) return
        RetrofitHelper.request(
            StringDecryptor.decrypt("", ""),
            VideoDetailRequest(id!!, 1),
            object : HttpCallback<HttpResult<VideoDetailResponse>>() {
                override fun onSuccess(data: HttpResult<VideoDetailResponse>) {
                    videoDetail.postValue(data.data)
                }
            }) {
            logError(it)
        }
    }

    private fun logError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    fun handleIntent(intent: Intent) {
    }


    /**
     * Returned as ProtectedUnPeekLiveData so callers can observe the detail but only this
     * ViewModel posts it.
     */
    fun getVideoDetail(): ProtectedUnPeekLiveData<VideoDetailResponse> {
        return videoDetail
    }
}
