/*
 * Request bean for one id; type goes out as 0 unless given.
 */
package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.http.header.BaseRequestData

@Keep
data class ImageDetailRequest(
    val id: String,
    val type: Int = 0
) : BaseRequestData()
