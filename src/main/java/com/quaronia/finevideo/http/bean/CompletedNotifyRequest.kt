/*
 * Request bean for one templateId; isHaveWaterMask goes out as 0 by default.
 */
package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.http.header.BaseRequestData

@Keep
data class CompletedNotifyRequest(
    val templateId: String,
    val isHaveWaterMask: Int = 0
) : BaseRequestData()
