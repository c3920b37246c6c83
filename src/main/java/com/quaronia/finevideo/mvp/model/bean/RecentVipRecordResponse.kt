package com.quaronia.finevideo.mvp.model.bean

import androidx.annotation.Keep

/** Recent VIP purchases shown as a running ticker. */
@Keep
data class RecentVipRecordResponse(val lamps: List<LampsBean> = emptyList()) {
    @Keep
    data class LampsBean(
        val userHeadUrl: String? = null,
        val userName: String = "",
        val timeMinutes: String? = null,
        val vipPackage: String? = null
    )
}
