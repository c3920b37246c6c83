package com.quaronia.finevideo.mvp.model.bean

import androidx.annotation.Keep
import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/** One template (or ad slot, itemType 2) of a template list. */
@Keep
data class VideoItem(
    var id: String? = null,
    var name: String? = null,
    var coverUrl: String? = null,
    var coverGifUrl: String? = null,
    var src: String? = null,
    var videoUrl: String? = null,
    var redirectUrl: String? = null,
    override var itemType: Int = 0,
    var ratio: Float = 0f,
    var videoType: Int = 0,
    var template: String? = null,
    var templateType: Int = 0,
    var templateLockType: Int = 0,
    var tabName: String? = null,
    var extraJsonUrl: String? = null,
    var imageUrl: String? = null,
    var uiJsonUrl: String? = null,
    var configJsonUrl: String? = null,
    var ringAdId: String? = null,
    var visitCount: Int = 0,
    var visitCountStr: String? = null,
    var lockType: Int = 0
) : Serializable, MultiItemEntity {
    val isAdItemType: Boolean
        get() = itemType == 2
}
