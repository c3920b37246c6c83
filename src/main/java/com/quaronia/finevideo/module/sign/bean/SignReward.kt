/*
 * Holds one optional money string, null unless the caller supplies one.
 */
package com.quaronia.finevideo.module.sign.bean

import androidx.annotation.Keep

@Keep
data class SignReward(
    val money: String? = null
)
