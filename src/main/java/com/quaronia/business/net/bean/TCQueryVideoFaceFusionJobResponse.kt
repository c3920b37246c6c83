/*
 * Gson fills these types from the job query's JSON by their @SerializedName keys. Almost every
 * field is nullable, so a reader checks error and the job status before it uses the output.
 */
package com.quaronia.business.net.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The state of a video face fusion job and, once done, the video's address. */
@Keep
data class TCQueryVideoFaceFusionJobResponse(
    @SerializedName("Response") val response: Response = Response()
) {
    /**
     * The query's payload; error carries the code and message of a failed call, and
     * videoFaceFusionOutput may be absent.
     */
    @Keep
    data class Response(
        @SerializedName("JobStatus") val jobStatus: String? = null,
        @SerializedName("JobStatusCode") val jobStatusCode: Int? = null,
        @SerializedName("VideoFaceFusionOutput") val videoFaceFusionOutput: VideoFaceFusionOutput? = null,
        @SerializedName("RequestId") val requestId: String? = null,
        @SerializedName("Error") val error: TCVisualError? = null
    )

    /**
     * videoUrl is non-null with a default, while videoMd5 may be missing from the answer.
     */
    @Keep
    data class VideoFaceFusionOutput(
        @SerializedName("VideoUrl") val videoUrl: String = "",
        @SerializedName("VideoMD5") val videoMd5: String? = null
    )
}
