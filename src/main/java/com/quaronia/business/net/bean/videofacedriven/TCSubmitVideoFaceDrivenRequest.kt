package com.quaronia.business.net.bean.videofacedriven

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The body of a face driven video job: the face image in base64 and the template it drives. */
@Keep
data class TCSubmitVideoFaceDrivenRequest(
    @SerializedName("Payload") val payload: String = "",
    @SerializedName("ModelId") val modelId: String = "",
    @SerializedName("ProjectId") val projectId: String = "",
    @SerializedName("DisableGlobalDriven") val disableGlobalDriven: String = "false"
)
