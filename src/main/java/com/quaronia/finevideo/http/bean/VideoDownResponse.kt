package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep

/** Where a video can be downloaded from. */
@Keep
data class VideoDownResponse(
    val downloadUrl: String? = null
)
