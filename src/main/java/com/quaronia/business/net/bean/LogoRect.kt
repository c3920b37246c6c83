package com.quaronia.business.net.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Where the watermark goes on the result, in pixels. */
@Keep
data class LogoRect(
    @SerializedName("Bottom") val bottom: Int = 0,
    @SerializedName("Right") val right: Int = 0,
    @SerializedName("Top") val top: Int = 0,
    @SerializedName("Left") val left: Int = 0
)
