package com.quaronia.finevideo.module.user.vip.bean

/** The VIP coupons the user owns. */
data class OwnedCouponsBean(
    val couponseListDtos: List<VIPCouponBean>? = null,
)
