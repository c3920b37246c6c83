/*
 * Gson maps the detection JSON into a wrapper, its Response and one FaceInfo per face found, each
 * giving the face's box and optional attributes.
 */
package com.quaronia.business.net.bean.detectface

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.quaronia.business.net.bean.TCVisualError

/** The answer of a face detection call: the faces found, or an error. */
@Keep
data class TCDetectFaceResponse(
    @SerializedName("Response") val response: Response = Response()
) {
    /**
     * faceInfos and error are both nullable, so a reader checks both before going through the
     * faces.
     */
    @Keep
    data class Response(
        @SerializedName("FaceInfos") val faceInfos: List<FaceInfo>? = null,
        @SerializedName("RequestId") val requestId: String? = null,
        @SerializedName("Error") val error: TCVisualError? = null
    )

    /**
     * The box is X, Y, Width and Height, each 0 when its key is absent; faceAttributesInfo is null
     * unless the answer carries attributes.
     */
    @Keep
    data class FaceInfo(
        @SerializedName("X") val x: Int = 0,
        @SerializedName("Y") val y: Int = 0,
        @SerializedName("Width") val width: Int = 0,
        @SerializedName("Height") val height: Int = 0,
        @SerializedName("FaceAttributesInfo") val faceAttributesInfo: FaceAttributesInfo? = null
    )
}
