/*
 * Immutable left and top integer pair, kept through code shrinking by @Keep, with a custom string
 * form.
 */
package com.quaronia.finevideo.module.main.image_matting.bean

import androidx.annotation.Keep
import unnamed.StringDecoder

@Keep
data class SingTabGuidePosition(
    val left: Int,
    val top: Int
) {
    override fun toString(): String {
        return StringDecoder.decode("", "") + left + StringDecoder.decode("", "") + top + ")"
    }
}
