package com.quaronia.business.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.quaronia.business.net.bean.TCVisualError

/** The answer of a portrait segmentation call: the cut-out image in base64, or an error. */
@Keep
data class TCSegmentPortraitPicResponse(
    @SerializedName("Response") val response: Response = Response()
) {
    @Keep
    data class Response(
        @SerializedName("ResultImage") val resultImage: String? = null,
        @SerializedName("RequestId") val requestId: String? = null,
        @SerializedName("Error") val error: TCVisualError? = null
    )
}
