/*
 * Request bean for one id; isShare and isCreation go out as false unless they are set.
 */
package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.http.header.BaseRequestData

@Keep
data class VideoDownLoadRequest(
    val id: String?,
    val isShare: Boolean = false,
    val isCreation: Boolean = false
) : BaseRequestData()
