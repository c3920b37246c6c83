package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep

/** A user's review shown on the VIP page: who, when (ctime, epoch millis), what, a tag and pictures. */
@Keep
data class VipSubscribeEvaluationItem(
    var headImg: String? = null,
    var nickname: String? = null,
    var evaluateContent: String? = null,
    var imgTag: String? = null,
    var ctime: String = "0",
    var evaluateImgs: List<String> = emptyList()
)
