/*
 * Gson maps the face driven job query into a wrapper, its Response and the output; unlike the face
 * fusion query, the video address itself is nullable.
 */
package com.quaronia.business.net.bean.videofacedriven

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.quaronia.business.net.bean.TCVisualError

/** The state of a face driven video job and, once done, the video's address. */
@Keep
data class TCQueryVideoJobResponse(
    @SerializedName("Response") val response: Response = Response()
) {
    /**
     * jobStatus and jobStatusCode give the job's state, and error carries a failed call's code and
     * message.
     */
    @Keep
    data class Response(
        @SerializedName("JobStatus") val jobStatus: String? = null,
        @SerializedName("JobStatusCode") val jobStatusCode: Int? = null,
        @SerializedName("VideoJobOutput") val videoJobOutput: VideoJobOutput? = null,
        @SerializedName("RequestId") val requestId: String? = null,
        @SerializedName("Error") val error: TCVisualError? = null
    )

    /**
     * videoUrl may be null, so a reader checks it even for a finished job.
     */
    @Keep
    data class VideoJobOutput(
        @SerializedName("VideoUrl") val videoUrl: String? = null
    )
}
