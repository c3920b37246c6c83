package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep

/** Templates recommended after a result, grouped like a template list page. */
@Keep
data class RecommendVideoResponse(
    val videos: List<VideoListResponse.Video> = emptyList(),
    val isHasNext: Boolean = false
)
