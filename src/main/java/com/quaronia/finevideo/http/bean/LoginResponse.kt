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
    val avatarUrl: String? = null
) : Serializable
