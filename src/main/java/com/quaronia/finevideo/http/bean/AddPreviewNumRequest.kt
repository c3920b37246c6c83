/*
 * Request bean; when id is null, default Gson posts an empty object.
 */
package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.http.header.BaseRequestData

@Keep
data class AddPreviewNumRequest(
    val id: String?
) : BaseRequestData()
