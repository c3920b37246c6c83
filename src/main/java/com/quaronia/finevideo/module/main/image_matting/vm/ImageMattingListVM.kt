/*
 * Loads one page of video templates over a POST request and publishes them to observers.
 * loadVideos builds a VideoListRequest from page, pageSize and keyword, then on success flattens
 * every video's videoTemplates into one list posted to videosLiveData. At the same time it
 * rebuilds templateItems as VideoTemplateItem conversions of those same items, in the same order.
 * On failure, observers receive an empty list instead. refresh resets page to 1 before loading.
 */
package com.quaronia.finevideo.module.main.image_matting.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.VideoListRequest
import com.quaronia.finevideo.http.bean.VideoListResponse
import com.quaronia.finevideo.mvp.model.VideoTemplateItem
import com.quaronia.finevideo.mvp.model.bean.HttpResultList
import com.quaronia.finevideo.mvp.model.bean.VideoItem

import unnamed.HttpCallback
import unnamed.StringDecryptor

class ImageMattingListVM : ViewModel() {

    var page = 1
    val pageSize = 20
    var loading = false
    var keyword = ""
    var category = ""
    val videosLiveData = MutableLiveData<List<VideoItem>>()
    var templateItems: ArrayList<VideoTemplateItem> = arrayListOf()

    fun refresh() {
        page = 1
        loadVideos()
    }

    fun loadVideos() {
        val request = VideoListRequest(page, pageSize, keyword, false)
        RetrofitHelper.post(
            StringDecryptor.decrypt("", ""),
            request,
            object : HttpCallback<HttpResultList<VideoListResponse>>() {
                override fun onSuccess(t: HttpResultList<VideoListResponse>) {
                    // Cleared on every success, so templateItems mirrors only the latest response
                    // rather than accumulating across pages.
                    templateItems.clear()
                    val arrayList : ArrayList<VideoItem> = arrayListOf()
                    // Both collections follow the same order, so their indexes line up: two videos
                    // with 3 and 0 templates yield 3 VideoItems and 3 VideoTemplateItems.
                    t.data.videos.forEach {
                        if (!it.videoTemplates.isNullOrEmpty()){
                            arrayList.addAll(it.videoTemplates)
                        }

                        it.videoTemplates?.forEach { videoItem ->
                            val videoTemplateItem = VideoTemplateItem()
                            videoTemplateItem.exchangeByVideoItem(videoItem)
                            templateItems.add(videoTemplateItem)
                        }
                    }
                    // postValue lets the callback publish from any thread; the list is empty when
                    // no video carried templates.
                    videosLiveData.postValue(arrayList)
                }
            },
            {
                // Failure clears the UI list but leaves templateItems as the last success left it.
                videosLiveData.postValue(emptyList())
            })
    }

    fun logEvent(event: String, value: String = "", extra: String? = null) {
        // Intentionally does nothing.
    }
}
