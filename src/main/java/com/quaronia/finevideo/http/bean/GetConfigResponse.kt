/*
 * Parsed setting; the defaulted property gives Gson a no-arg constructor, so an absent value stays
 * at its default.
 */
package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep

@Keep
data class GetConfigResponse(val value: String = "")
