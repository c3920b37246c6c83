/*
 * Data class holding one user flag; toString joins a StringDecryptor result, the flag and a
 * closing parenthesis.
 */
package com.quaronia.finevideo.module.detail.face.remain

import androidx.annotation.Keep
import unnamed.StringDecryptor

@Keep
data class FaceDetailRetainInfo(
    val userFlag: Boolean
) {
    override fun toString(): String {
        return "${StringDecryptor.decrypt("", "")}$userFlag)"
    }

}
