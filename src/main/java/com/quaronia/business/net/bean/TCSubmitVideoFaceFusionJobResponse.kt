package com.quaronia.business.net.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The answer of submitting a video face fusion job: its id and the expected processing time in seconds. */
@Keep
data class TCSubmitVideoFaceFusionJobResponse(
    @SerializedName("Response") val response: Response = Response()
) {
    @Keep
    data class Response(
        @SerializedName("JobId") val jobId: String? = null,
        @SerializedName("EstimatedProcessTime") val estimatedProcessTime: Int? = null,
        @SerializedName("RequestId") val requestId: String? = null,
        @SerializedName("Error") val error: TCVisualError? = null
    )
}
