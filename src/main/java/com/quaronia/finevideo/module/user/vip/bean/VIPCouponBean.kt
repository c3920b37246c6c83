package com.quaronia.finevideo.module.user.vip.bean

/** One VIP coupon as the server describes it. */
data class VIPCouponBean(
    val couponMoney: Double? = null,
    val useCondition: String? = null,
    val description: String? = null,
    val effectTime: String? = null,
)
