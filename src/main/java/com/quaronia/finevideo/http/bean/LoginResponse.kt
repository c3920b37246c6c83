package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import java.io.Serializable

/** The signed-in user as the server describes it; kept in KvStore, so Serializable. */
@Keep
data class LoginResponse(
    val userId: String? = null,
    val accessToken: String? = null,
    val registerType: Int = 0,
    val vip: Int = 0,
    val vipExpireTime: String? = null,
    val phone: String? = null,
    val nickname: String? = null,
    val avatarUrl: String? = null,
    val gender: Int = 0,
    val province: String? = null,
    val city: String? = null,
    val describe: String? = null,
    val vipContext: String? = null,
    val vipExpireDay: Long = 0,
    val vipExpireTimeStr: String? = null,
    val isAutoRenewal: Int = 0,
    val collectCount: Int = 0
) : Serializable
