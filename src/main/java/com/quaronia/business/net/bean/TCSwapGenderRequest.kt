package com.quaronia.business.net.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The body of a swap-gender call. */
@Keep
data class TCSwapGenderRequest(
    @SerializedName("GenderInfos") val faceGenderInfoList: List<GenderInfo> = emptyList(),
    @SerializedName("Image") val image: String = ""
)
