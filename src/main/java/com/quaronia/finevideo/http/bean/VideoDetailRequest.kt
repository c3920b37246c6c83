/*
 * Request bean for one template id; isGet is sent as 0 unless given.
 */
package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.http.header.BaseRequestData

@Keep
data class VideoDetailRequest(
    val id: String,
    val isGet: Int = 0
) : BaseRequestData()
