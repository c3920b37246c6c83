/*
 * Request bean for one id; isCancel is sent as 0 unless given.
 */
package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.http.header.BaseRequestData

@Keep
data class CollectRequest(
    val id: String,
    val isCancel: Int = 0
) : BaseRequestData()
