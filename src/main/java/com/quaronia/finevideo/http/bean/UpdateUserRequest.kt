/*
 * Profile update bean; default Gson omits null strings, so the body carries gender and only the
 * fields that are set.
 */
package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.http.header.BaseRequestData

@Keep
data class UpdateUserRequest(
    val avatarUrl: String?,
    val gender: Int = 0,
    val nickname: String?,
    val province: String?,
    val city: String?,
    val district: String?,
    val describe: String?
) : BaseRequestData()
