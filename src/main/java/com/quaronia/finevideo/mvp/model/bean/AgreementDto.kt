package com.quaronia.finevideo.mvp.model.bean

import androidx.annotation.Keep
import java.io.Serializable

/** The renewal terms of an auto-renewal plan: the first purchase and the signed renewal, as texts. */
@Keep
data class AgreementDto(
    var firstPurchaseStr: String? = null,
    var signRenewStr: String? = null
) : Serializable
