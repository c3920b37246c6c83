package com.quaronia.business.net.bean.detectface

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.quaronia.business.net.bean.FaceRect
import com.quaronia.business.net.bean.TCVisualError

/** The answer of a face attributes call: per face its detailed attributes (such as the face shape), or an error. */
@Keep
data class TCDetectFaceAttributesResponse(
    @SerializedName("Response") val response: Response = Response()
) {
    @Keep
    data class Response(
        @SerializedName("FaceDetailInfos") val faceDetailInfos: List<FaceDetailInfo>? = null,
        @SerializedName("RequestId") val requestId: String? = null,
        @SerializedName("Error") val error: TCVisualError? = null
    )

    @Keep
    data class FaceDetailInfo(
        @SerializedName("FaceRect") val faceRect: FaceRect? = null,
        @SerializedName("FaceDetailAttributesInfo") val faceDetailAttributesInfo: FaceDetailAttributesInfo? = null
    )

    @Keep
    data class FaceDetailAttributesInfo(
        @SerializedName("Shape") val shape: AttributeItem = AttributeItem()
    )

    /** One attribute: its type and how sure the detection is of it. */
    @Keep
    data class AttributeItem(
        @SerializedName("Type") val type: Int = 0,
        @SerializedName("Probability") val probability: Float = 0f
    )
}
