/*
 * Names the ways a finished face-making result can be handled, one constant per way.
 */
package com.quaronia.finevideo.module.detail.face.bean

/**
 * 制作完成后对成品的处理方式
 */
enum class FaceMakingExportType {
    STORE_TO_DCIM,
    SHARE,
    SET_WALLPAPER,
    SET_WALLPAPER_THOUGH_PREVIEW,
    REMOVE_WATERMARK,
    SHARE_AFTER_REMOVE_WATERMARK
}
