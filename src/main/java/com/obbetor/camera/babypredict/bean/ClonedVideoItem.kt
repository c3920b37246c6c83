package com.obbetor.camera.babypredict.bean

import androidx.annotation.Keep

/**
 * One template of the baby predict list (assets hycamera_baby_list_data.json): memberTag tells the
 * template's gender, the json urls name its fusion model and face data.
 */
@Keep
data class ClonedVideoItem(
    val memberTag: String? = null,
    val extraJsonUrl: String? = null,
    val configJsonUrl: String? = null,
    val uiJsonUrl: String? = null
)
