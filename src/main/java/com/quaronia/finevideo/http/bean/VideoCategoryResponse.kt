package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.mvp.model.bean.VideoItem

/** One page of a video category (topic): its header and its templates. */
@Keep
data class VideoCategoryResponse(
    val videos: List<Videos> = emptyList(),
    val isHasNext: Boolean = false
) {
    @Keep
    data class Videos(
        val classifyName: String? = null,
        val name: String? = null,
        val topicUrl: String? = null,
        val topicColor: String? = null,
        val count: String = "",
        val describe: String? = null,
        val videoTemplates: List<VideoItem> = emptyList()
    )
}
