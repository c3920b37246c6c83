package com.quaronia.business.net.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The error a Tencent Cloud vision call answers with (its response's Error object). */
@Keep
data class TCVisualError(
    @SerializedName("Code") val code: String? = null,
    @SerializedName("Message") val message: String? = null
)
