package com.quaronia.finevideo.mvp.model.bean

import androidx.annotation.Keep
import java.io.Serializable

/** A way to pay for a plan: channelCode 1 WeChat Pay, 2 Alipay. */
@Keep
data class PayChannel(
    var channelCode: Int = 0
) : Serializable
