package com.quaronia.business.net.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The age to turn one face into; without a face rect it applies to the main face. */
@Keep
data class AgeInfo(
    @SerializedName("Age") val age: Int = 0,
    @SerializedName("FaceRect") val faceRect: FaceRect? = null
)
