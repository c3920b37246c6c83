package com.quaronia.finevideo.mvp.model

import androidx.annotation.Keep
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import java.io.Serializable

/** A template as the detail screens page through it; passed in intents, so Serializable. */
@Keep
class VideoTemplateItem : Serializable {
    var templateId: String? = null
    var templateName: String? = null
    var coverUrl: String? = null
    var templateLockType: Int = 0
    var isAdItemType: Boolean = false

    fun exchangeByVideoItem(item: VideoItem) {
        templateId = item.id
        templateName = item.name
        coverUrl = item.coverUrl
        templateLockType = item.templateLockType
        isAdItemType = item.isAdItemType
    }
}
