package com.quaronia.finevideo.mvp.model.bean

import androidx.annotation.Keep

/**
 * Outcome of a check: whether it passed and, when it did not, the message to show.
 */
@Keep
data class CommonResult(
    val isSuccess: Boolean,
    val message: String? = null
)
