/*
 * Request body extending BaseRequestData whose type defaults to the result of
 * StringDecryptor.decrypt, evaluated at construction.
 */
package com.quaronia.finevideo.module.main.image_matting.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.http.header.BaseRequestData
import unnamed.StringDecryptor

@Keep
class ImageMattingTopRequest(
    val type: String = StringDecryptor.decrypt("", "")
) : BaseRequestData()
