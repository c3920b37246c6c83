package com.quaronia.finevideo.module.user.vip.bean

/** The last order placed on the VIP plan screen, kept to report its payment result. */
data class VipLastOrderInfo(
    val price: Double,
    val orderType: String,
    val templateType: String?,
    val templateCategory: String?,
    val templateName: String?,
    val template: String?,
    val templateId: String?,
    val lockType: Int?,
    val paidType: String,
)
