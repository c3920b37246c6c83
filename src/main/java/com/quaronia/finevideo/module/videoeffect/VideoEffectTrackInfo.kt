package com.quaronia.finevideo.module.videoeffect

import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.module.aieffect.common.AIEffectTrackInfo
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import java.io.Serializable

/**
 * What the analytics events say about the template in hand: its lock type, template type and
 * category, its name, the "category-name" label ([template]) and its id. [videoAdLockType]
 * notes how a video ad unlocked it, when one did.
 */
data class VideoEffectTrackInfo(
    var lockType: Int,
    var templateType: String?,
    var templateCategory: String?,
    var templateName: String?,
    var template: String?,
    var templateId: String?,
    var videoAdLockType: String? = null
) : Serializable {

    companion object {

        private const val TYPE_VIDEO = "video"
        private const val TYPE_IMAGE = "image"

        /** A template of a list in [category], labelled "category-name". */
        fun create(item: VideoItem, category: String?, isVideo: Boolean): VideoEffectTrackInfo =
            create(item, category, if (isVideo) TYPE_VIDEO else TYPE_IMAGE)

        fun create(item: VideoItem, category: String?, templateType: String): VideoEffectTrackInfo = VideoEffectTrackInfo(
            item.templateLockType,
            templateType,
            category,
            item.name ?: "",
            "$category-${item.name}",
            item.id ?: ""
        )

        fun fromVideoItem(item: VideoItem, category: String?, isVideo: Boolean): VideoEffectTrackInfo =
            create(item, category, isVideo)

        /** An AI effect of the template list: its effect type and action type as type and category. */
        fun fromItem(item: AIEffectClassifyInfoItem): VideoEffectTrackInfo = VideoEffectTrackInfo(
            item.lockType,
            item.effectType,
            item.actionType.toString(),
            item.name,
            "${item.actionType}-${item.name}",
            item.id ?: ""
        )

        fun fromClassifyItem(item: AIEffectClassifyInfoItem): VideoEffectTrackInfo = fromItem(item)

        /** The baby-predict pages' info: lock type 2 and no template. */
        fun create(): VideoEffectTrackInfo = VideoEffectTrackInfo(2, "", "", "", "", "")

        /** An AI effect's info, labelled "category-name" and without an id. */
        fun from(info: AIEffectTrackInfo): VideoEffectTrackInfo = VideoEffectTrackInfo(
            info.lockType,
            info.templateType,
            info.templateCategory,
            info.templateName,
            "${info.templateCategory}-${info.templateName}",
            ""
        )

        fun convert(info: AIEffectTrackInfo): VideoEffectTrackInfo = from(info)

        fun of(info: AIEffectTrackInfo): VideoEffectTrackInfo = from(info)

        fun fromAIEffectTrackInfo(info: AIEffectTrackInfo): VideoEffectTrackInfo = from(info)
    }
}
