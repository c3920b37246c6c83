package com.quaronia.finevideo.module.main.specialeffects.bean

import androidx.annotation.Keep

/**
 *​    desc   :位置信息类
 */
@Keep
data class SpecialEffectGuidePosition(
    val left: Int,
    val top: Int,
    val width: Int,
    val height: Int,
    val imageUrl: String
)
