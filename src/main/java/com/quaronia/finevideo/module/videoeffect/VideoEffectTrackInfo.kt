package com.quaronia.finevideo.module.videoeffect

import com.quaronia.finevideo.module.aieffect.common.AIEffectTrackInfo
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
