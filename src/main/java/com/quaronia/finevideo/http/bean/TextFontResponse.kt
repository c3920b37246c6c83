package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.mvp.model.bean.TextFont
import java.io.Serializable

/** The downloadable text fonts; kept in KvStore, so Serializable. */
@Keep
data class TextFontResponse(val fontInfoList: List<TextFont> = emptyList()) : Serializable
