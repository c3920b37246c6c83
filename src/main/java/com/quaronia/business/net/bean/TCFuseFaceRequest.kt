package com.quaronia.business.net.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.quaronia.business.bean.MergeInfo

/** The body of an image face fusion call. */
@Keep
data class TCFuseFaceRequest(
    @SerializedName("NeedMergePic") val needMergePic: Int = 0,
    @SerializedName("LogoParam") val logoParam: LogoParam? = null,
    @SerializedName("MergeInfos") val mergeInfos: List<MergeInfo> = emptyList(),
    @SerializedName("ModelId") val modelId: String = "",
    @SerializedName("ProjectId") val projectId: String = ""
)
