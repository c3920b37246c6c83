package com.quaronia.business.net.bean.detectface

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Attributes of one detected face: gender (0..100, 50 and above male) and age. */
@Keep
data class FaceAttributesInfo(
    @SerializedName("Gender") val gender: Int = 0,
    @SerializedName("Age") val age: Int = 0
)
