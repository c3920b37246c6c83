/*
 * Handles a successful class list response. It flattens the templates of every returned video
 * group into one list, inserts an extra VideoItem tagged with the view model's sourceTag at the
 * middle, and publishes the result through updateMattingList.
 */
package com.quaronia.finevideo.module.main.image_matting.gudie.vm

import com.quaronia.finevideo.http.bean.VideoListResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResultList
import com.quaronia.finevideo.mvp.model.bean.VideoItem

import unnamed.HttpCallback
import unnamed.StringDecoder

class ClassIdListCallback(private val vm: ImageMattingGuideVM) :
    HttpCallback<HttpResultList<VideoListResponse>>() {
    override fun onSuccess(data: HttpResultList<VideoListResponse>) {
        vm.videoItems.clear()
        val videoList: MutableList<VideoItem> = arrayListOf()
        data.data.videos.forEach {
            if (!it.videoTemplates.isNullOrEmpty()) {
                videoList.addAll(it.videoTemplates as List<VideoItem>)
            }
        }

        val mattingConfigItem = VideoItem(
            null, StringDecoder.decode("", ""), null, null, vm.sourceTag, null, null,
            0, 0.0F, 0, null, 0, 0, null, null
        )
        // Insert the extra entry in the middle of the list
        videoList.add(videoList.size / 2, mattingConfigItem)

        vm.updateMattingList(videoList)
    }

}
