package com.quaronia.finevideo.module.wallpaper

import androidx.lifecycle.ViewModel
import unnamed.StringDecoder

/**
 * View model of the wallpaper preview page.
 */
class NiceWallpaperPreviewVM : ViewModel() {
    fun isVideoFile(path: String): Boolean {
        return path.endsWith(StringDecoder.decode("", ""))
    }
    var unlocked: Boolean = false
}
