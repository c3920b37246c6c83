package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.http.header.BaseRequestData

/** Asks for one server setting by its key. */
@Keep
data class GetConfigRequest(val key: String) : BaseRequestData()
