package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.http.header.BaseRequestData

/** type 0 signs in as a guest; 2 by phone with an SMS code; a WeChat sign-in sends its openId and unionId. */
@Keep
data class LoginRequest(
    val type: Int,
    val code: String? = null,
    val phone: String? = null,
    val openId: String? = null,
    val unionId: String? = null
) : BaseRequestData()
