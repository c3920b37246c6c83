/*
 * Holds an ad-focused user's counters and flags as an immutable, serializable value, and its
 * toString joins each field onto a label that StringDecryptor.decrypt returns.
 */
package com.quaronia.finevideo.module.user.adfocused

import androidx.annotation.Keep
import java.io.Serializable
import unnamed.StringDecryptor

@Keep
data class AdFocusedUserBusinessInfo(
    val detainmentPop: Int,
    val detainmentPopNum: Int,
    val drawNum: Int,
    val freeUseMaterial: Int,
    val totalDrawNum: Int,
    val vipLoginPop: Int,
    val adFocusedUser: Boolean = false
) : Serializable {

    // Field labels are decrypted at runtime
    override fun toString(): String =
        StringDecryptor.decrypt("", "") + detainmentPop +
            StringDecryptor.decrypt("", "") + detainmentPopNum +
            StringDecryptor.decrypt("", "") + drawNum +
            StringDecryptor.decrypt("", "") + freeUseMaterial +
            StringDecryptor.decrypt("", "") + totalDrawNum +
            StringDecryptor.decrypt("", "") + vipLoginPop +
            StringDecryptor.decrypt("", "") + adFocusedUser + ")"
}
