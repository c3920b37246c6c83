/*
 * A data class of integer A/B values, kept from code shrinking by @Keep. Only
 * newUserUseMaterialAbValue is required; the other fields are nullable and default to 0.
 */
package com.quaronia.finevideo.module.splash.bean

import androidx.annotation.Keep
import unnamed.StringDecoder

@Keep
data class ABValueResponse(
    val newUserUseMaterialAbValue: Int,
    val eid0000465: Int? = 0,
    val adAddAbValue: Int? = 0,
    val eid0000513: Int? = 0,
    val eid0000514: Int? = 0,
    val iconAbValue: Int? = 0
) {
    /**
     * Each value is placed after a label from StringDecoder.decode, and the text ends with ")"; a
     * null field prints as "null".
     */
    override fun toString(): String {
        return "${StringDecoder.decode("", "")}$newUserUseMaterialAbValue" +
                "${StringDecoder.decode("", "")}$eid0000465" +
                "${StringDecoder.decode("", "")}$adAddAbValue" +
                "${StringDecoder.decode("", "")}$eid0000513" +
                "${StringDecoder.decode("", "")}$eid0000514" +
                "${StringDecoder.decode("", "")}$iconAbValue" +
                ")"
    }
}
