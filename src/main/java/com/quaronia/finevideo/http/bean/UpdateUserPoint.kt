package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.http.header.BaseRequestData

/** Body of the user point update: the finished work and the popup type the server gave it. */
@Keep
class UpdateUserPoint(
    val userWorkId: String? = null,
    val popupType: String? = null
) : BaseRequestData()
