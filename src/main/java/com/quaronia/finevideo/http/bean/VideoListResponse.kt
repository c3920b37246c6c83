/*
 * Missing keys keep their defaults: no groups, and isHasNext false.
 */
package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.mvp.model.bean.VideoItem

/** One page of templates, grouped by classify. */
@Keep
data class VideoListResponse(
    val videos: List<Video> = emptyList(),
    val isHasNext: Boolean = false
) {
    /**
     * A group without a videoTemplates key gets an empty list, not null.
     */
    @Keep
    data class Video(
        val classifyName: String? = null,
        val videoTemplates: List<VideoItem> = emptyList()
    )
}
