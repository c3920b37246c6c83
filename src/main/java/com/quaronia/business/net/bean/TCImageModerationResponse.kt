package com.quaronia.business.net.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The answer of an image moderation call: "Pass" when the image may be used. */
@Keep
data class TCImageModerationResponse(
    @SerializedName("Response") val response: Response = Response()
) {
    @Keep
    data class Response(
        @SerializedName("Suggestion") val suggestion: String? = null,
        @SerializedName("Label") val label: String? = null,
        @SerializedName("RequestId") val requestId: String? = null,
        @SerializedName("Error") val error: TCVisualError? = null
    )
}
