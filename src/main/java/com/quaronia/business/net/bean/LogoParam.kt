package com.quaronia.business.net.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A watermark: its place and its image in base64. */
@Keep
data class LogoParam(
    @SerializedName("LogoRect") val logoRect: LogoRect = LogoRect(),
    @SerializedName("LogoImage") val logoImg: String = ""
)
