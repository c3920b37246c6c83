package com.quaronia.finevideo.module.main.image_matting.bean

import androidx.annotation.Keep

/** One tab of the image matting screens; id is its classify id. */
@Keep
data class ImageMattingTabItem(
    val sort: Int = 0,
    val icon: String = "",
    val id: String = "",
    val tabId: Int = 0,
    val name: String = "",
    val type: Int = 0,
    val status: Int = 0
)
