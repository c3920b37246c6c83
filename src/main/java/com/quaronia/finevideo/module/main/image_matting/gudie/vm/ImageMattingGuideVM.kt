/*
 * Holds the state for the matting guide screen and reports template selections to analytics.
 * loadImageMattingClass records the class id and requests up to 100 templates on the IO
 * dispatcher. ClassIdListCallback then builds the list and calls updateMattingList, which
 * publishes it through mattingList. The trailing block of the request publishes an empty list
 * instead.
 */
package com.quaronia.finevideo.module.main.image_matting.gudie.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.VideoListRequest
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.VideoTemplateItem
import com.quaronia.finevideo.mvp.model.bean.VideoItem

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import unnamed.VideoEffectTracker
import kotlinx.coroutines.Dispatchers
import unnamed.StringDecoder

class ImageMattingGuideVM(): ViewModel() {
    val videoTemplates = arrayListOf<VideoTemplateItem>()
    val videoItems = arrayListOf<VideoItem>()
    /**
     * Starts empty; each emit replaces the whole list, and StateFlow drops an emission equal to
     * the current value.
     */
    private val mattingListState: MutableStateFlow<List<VideoItem>> = MutableStateFlow(emptyList())
    val mattingList: StateFlow<List<VideoItem>> = mattingListState.asStateFlow()
    var classId: String = ""
    var subCategory: String = ""
    var categoryName: String = ""
    var sourceTag: String = ""

    fun trackItemSelected(item: VideoItem) {
        VideoEffectTracker.track(
            StringDecoder.decode("", ""),
            VideoEffectTrackInfo(
                lockType = item.lockType,
                templateType = StringDecoder.decode("", ""),
                templateCategory = categoryName,
                templateName = item.name.orEmpty(),
                template = "${categoryName}-${item.name}",
                templateId = item.id.orEmpty()
            )
        )

    }


    fun updateMattingList(list: List<VideoItem>) {
        // emit suspends, so launching lets callbacks call this from any thread without suspending.
        viewModelScope.launch {
            mattingListState.emit(list)
        }
    }

    fun loadImageMattingClass(classId: String) = viewModelScope.launch(Dispatchers.IO) {
        // classId is stored before the request, so it reflects the latest call even if that
        // request fails.
        this@ImageMattingGuideVM.classId = classId
        val params = VideoListRequest(
            pageSize = 100,
            pageNo = 1,
            classId = classId,
            subCategory = false
        )
        params.firstLaunchApp = 1
        RetrofitHelper.request(
            StringDecoder.decode("", ""),
            params,
            ClassIdListCallback(this@ImageMattingGuideVM),
        ) {
            updateMattingList(emptyList())
        }
    }
}
