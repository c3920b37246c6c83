package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep

/** The names of the users who liked a video. */
@Keep
data class LikeInfoResponse(
    val likeUser: List<String> = emptyList()
)
