package com.quaronia.finevideo.module.notification

import androidx.annotation.Keep

/**
 * The JSON a foreground-notification banner carries in its redirectUrl: where a tap on it leads.
 */
@Keep
data class ForegroundServiceExtraConfig(
    val redirectUrl: String? = null
)
