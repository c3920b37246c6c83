/*
 * Immutable record of one image-matting item's URLs, name and visit count, kept from shrinking.
 */
package com.obbetor.camera

import androidx.annotation.Keep

@Keep
data class HuayangCameraImageMattingItem(
    val coverUrl: String?,
    val extraJsonUrl: String?,
    val name: String?,
    val uiJsonUrl: String?,
    val videoUrl: String?,
    val visitCount: String?
)
