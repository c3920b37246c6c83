package com.quaronia.business.net.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The body of a style (filter) call: the filter and the image in base64. */
@Keep
data class TCStyleImageRequest(
    @SerializedName("FilterType") val filterType: Int = 0,
    @SerializedName("Image") val image: String = ""
)
