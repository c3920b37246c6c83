package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

/** One style of an AI effect or one entry of a template list (itemType_2 2 is an ad slot). */
@Keep
data class AIEffectClassifyInfoItem(
    val typeId: Int = 0,
    val styleId: String = "",
    val name: String = "",
    val bgUrl: String = "",
    val param: String = "",
    val cover: String = "",
    var lockType: Int = 0,
    val effectType: String = "",
    val needUserHead: Int = 0,
    val actionType: Int = 0,
    val id: String? = null,
    val classifyUrl: String = "",
    val itemType_2: Int = 0,
    val bgUrlSmall: String? = null,
    val redirectUrl: String? = null,
    val extraJsonUrl: String? = null
) : Serializable, MultiItemEntity {
    override val itemType: Int
        get() = itemType_2
}
