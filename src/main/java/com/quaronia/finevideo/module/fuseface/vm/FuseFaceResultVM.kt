/*
 * Loads a recommended-video list for a result screen and hands it to observers through an
 * UnPeekLiveData. loadRecommendVideos sends one list request built from the given id, and the
 * success callback posts the response payload. The getter exposes that holder read-only.
 */
package com.quaronia.finevideo.module.fuseface.vm

import androidx.lifecycle.ViewModel
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.RecommendVideoResponse
import com.quaronia.finevideo.http.bean.VideoListRequest
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import unnamed.HttpCallback
import unnamed.StringDecryptor

class FuseFaceResultVM : ViewModel() {
    var keyword: String? = null

    private val recommendVideos = UnPeekLiveData<RecommendVideoResponse>()

    fun loadRecommendVideos(id: String) {
        RetrofitHelper.request(
            StringDecryptor.decrypt("", ""),
            VideoListRequest(1, 10, id),
            object : HttpCallback<HttpResult<RecommendVideoResponse>>() {

                override fun onSuccess(data: HttpResult<RecommendVideoResponse>) {
                    // postValue may be called off the main thread. If several posts land before
                    // delivery, observers get only the latest one.
                    recommendVideos.postValue(data.data)
                }

            }) {
            ignoreError(it)
        }
    }

    // Errors of this request are ignored.
    private fun ignoreError(throwable: Throwable) {
    }

    fun getRecommendVideos(): ProtectedUnPeekLiveData<RecommendVideoResponse> {
        return recommendVideos
    }
}
