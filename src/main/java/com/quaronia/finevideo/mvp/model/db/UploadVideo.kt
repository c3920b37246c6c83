package com.quaronia.finevideo.mvp.model.db

import androidx.annotation.Keep
import org.litepal.crud.LitePalSupport
import java.io.Serializable
import java.util.Date

/**
 * 我的作品: a made video kept on the device (creationType 2000 video, 2002 image), with its template,
 * share data and the album copies with and without watermark (720 wide or not).
 */
@Keep
class UploadVideo : LitePalSupport(), Serializable {
    var creationType: Int = 0
    var title: String? = null
    var coverUrl: String? = null
    var fileName: String? = null
    var filePath: String? = null
    var templateId: String? = null
    var createDate: Date? = null
    var needPonit: Boolean = false
    var templateLockType: Int = 0
    var categoryName: String? = null
    var templateIndex: Int = 0
    var sharePath: String? = null
    var sharePicUrl: String? = null
    var originalId: String? = null
    var tryType: Int = 0
    var faceMakingInfoJson: String? = null
    var userWorkId: String? = null
    var materialWidth: Int = 0
    var albumWaterMaskFilePath: String? = null
    var albumNoWaterMaskFilePath: String? = null
    var album720WaterMaskFilePath: String? = null
    var albumNo720WaterMaskFilePath: String? = null
}
