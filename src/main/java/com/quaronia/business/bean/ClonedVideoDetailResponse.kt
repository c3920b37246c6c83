package com.quaronia.business.bean

import androidx.annotation.Keep

/** A cloned template's detail as the matting edit screen reads it: its background and foreground pictures. */
@Keep
data class ClonedVideoDetailResponse(
    val videoUrl: String = "",
    val uiJsonUrl: String = ""
)
