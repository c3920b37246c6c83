/*
 * Request bean; default Gson omits a null cloudId or id, and videoType defaults to 0.
 */
package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.http.header.BaseRequestData

@Keep
data class PlayRequest(
    val cloudId: String?,
    val id: String?,
    val videoType: Int = 0
) : BaseRequestData()
