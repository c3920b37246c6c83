/*
 * Holds one wallpaper record: its name, the image string the list adapter loads, and designer
 * details.
 */
package com.obbetor.camera.tab2.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class HyCameraWallpaperItemInfo(
    val wallpaper_name: String,
    val wallpaper_img: String,
    val designer: String,
    val designer_head: String
) : Serializable
