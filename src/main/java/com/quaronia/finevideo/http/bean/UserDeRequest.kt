/*
 * Request bean; a null userId leaves an empty JSON object.
 */
package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.http.header.BaseRequestData

@Keep
data class UserDeRequest(val userId: String?) : BaseRequestData()
