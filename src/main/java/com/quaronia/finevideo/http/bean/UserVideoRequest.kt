/*
 * Paged request for one user's videos: page starts at 1, with ten per page by default.
 */
package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.http.header.BaseRequestData

@Keep
data class UserVideoRequest(
    val page: Int = 1,
    val userId: String,
    val pageSize: Int = 10
) : BaseRequestData()
