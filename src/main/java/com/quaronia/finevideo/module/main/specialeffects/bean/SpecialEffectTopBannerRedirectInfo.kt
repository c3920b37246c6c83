package com.quaronia.finevideo.module.main.specialeffects.bean

import androidx.annotation.Keep

/**
 * ​    desc   :模板信息redirectInfo bean
 *
 */
@Keep
data class SpecialEffectTopBannerRedirectInfo(
    val templateId: String?,
    val classifyId: String?,
    val templateType: Int?,
    val tabid: Int?,
    val actionType: Int?
)
