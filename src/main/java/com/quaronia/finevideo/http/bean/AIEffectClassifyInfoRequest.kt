/*
 * Request bean whose four properties Gson posts as JSON keys of the same names.
 */
package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.http.header.BaseRequestData

@Keep
data class AIEffectClassifyInfoRequest(
    val featureType: Int = 0,
    val type: Int = 0,
    val classifyType: Int = 0,
    val featureId: String = ""
) : BaseRequestData()
