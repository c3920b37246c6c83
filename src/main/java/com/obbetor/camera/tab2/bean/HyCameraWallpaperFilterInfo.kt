package com.obbetor.camera.tab2.bean

import androidx.annotation.Keep
import java.io.Serializable

/*
 * 滤镜
 * */
@Keep
data class HyCameraWallpaperFilterInfo(
    val imgUrl: String,
    val filterName: String,
    val filterAction: String,
) : Serializable
