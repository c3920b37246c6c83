package com.quaronia.business.net.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The body of a change-age call. */
@Keep
data class TCChangeAgePicRequest(
    @SerializedName("AgeInfos") val faceAgeInfoList: List<AgeInfo> = emptyList(),
    @SerializedName("Image") val image: String = ""
)
