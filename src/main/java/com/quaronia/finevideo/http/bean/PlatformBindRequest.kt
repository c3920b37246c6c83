package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.http.header.BaseRequestData

/** Binds a third-party account (type 3 WeChat, 4 QQ) to the user: its openId, avatar, nickname, sex and uid. */
@Keep
data class PlatformBindRequest(
    val type: Int,
    val openId: String?,
    val headUrl: String?,
    val nickName: String?,
    val sex: String?,
    val unionId: String?
) : BaseRequestData()
