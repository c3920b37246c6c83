/*
 * Holds three category lists of wallpaper items, kept from shrinking by Keep and storable as
 * Serializable.
 */
package com.obbetor.camera.tab2.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class HyCameraWallpaperInfo(
    /*
     * 热门
     * */
    val hot: List<HyCameraWallpaperItemInfo>,
    /*
     * 美颜
     * */
    val beauty: List<HyCameraWallpaperItemInfo>,
    /*
     * 清凉
     * */
    val cool: List<HyCameraWallpaperItemInfo>
) : Serializable
