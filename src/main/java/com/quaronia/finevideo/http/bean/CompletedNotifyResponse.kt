/*
 * Parsed answer; every property has a default, so keys the server leaves out stay null.
 */
package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep

@Keep
data class CompletedNotifyResponse(
    val userWorkId: String? = null,
    val popupType: String? = null
)
