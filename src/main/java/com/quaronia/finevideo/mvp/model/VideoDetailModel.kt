package com.quaronia.finevideo.mvp.model

import java.io.Serializable

/**
 * A template as the detail screen hands it on to the making and completed screens: what it is, where it
 * was opened from, and, once made, where the result is and the server's id for it.
 */
class VideoDetailModel(
    var templateId: String?,
    var templateName: String?,
    var templateType: Int,
    var description: String,
    var templateSource: Int,
    var coverUrl: String?,
    var coverUrlShort: String?,
    var coverGifUrl: String?,
    var sharePicUrl: String?,
    var sharePath: String?,
    var originalId: String?,
    var categoryName: String?,
    var outputPath: String?,
    var userWorkId: String?,
    var templateLockType: Int,
    var templateIndex: Int,
    var makeTime: Long,
    var replaceSeconds: Int,
    var captureYCoordinate: Int,
    var picNums: Int,
    var textNums: Int,
    var isBackgroundPicFixed: Boolean,
    var tryType: Int,
    var vipTryTimes: Int,
) : Serializable {
    var configJsonUrl: String? = null
    var uiJsonUrl: String? = null
    var extraJsonUrl: String? = null
    var videoType: Int = 0
    var popupType: String? = null
}
