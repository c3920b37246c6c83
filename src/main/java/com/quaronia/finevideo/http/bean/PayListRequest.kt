/*
 * Request bean of two integer flags, both sent as 0 by default.
 */
package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.http.header.BaseRequestData

@Keep
data class PayListRequest(
    val installed: Int = 0,
    val type: Int = 0
) : BaseRequestData()
