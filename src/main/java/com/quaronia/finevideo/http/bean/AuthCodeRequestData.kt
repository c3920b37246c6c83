/*
 * Request bean whose body is a single JSON key, phone.
 */
package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.http.header.BaseRequestData

@Keep
data class AuthCodeRequestData(
    val phone: String
) : BaseRequestData()
