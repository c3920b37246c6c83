package com.quaronia.business.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One face to put in: the template face it replaces (null: the template's only face) and the user's image in base64. */
@Keep
data class MergeInfo(
    @SerializedName("TemplateFaceID") val templateFaceId: String? = null,
    @SerializedName("Image") val originImg: String = ""
)
