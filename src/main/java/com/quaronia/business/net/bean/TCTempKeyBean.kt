package com.quaronia.business.net.bean

import androidx.annotation.Keep

/** A temporary cloud key the app's backend hands out: signs the cloud vision calls. */
@Keep
data class TCTempKeyBean(
    val tmpSecretId: String = "",
    val tmpSecretKey: String = "",
    val token: String = ""
)
