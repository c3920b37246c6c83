package com.quaronia.finevideo.mvp.model.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * One VIP plan (commodity) on sale: its name and price, how it shows (top tag, day price, config JSON),
 * the pay channels it takes, and for an auto-renewal plan its compliance text and agreement.
 */
@Keep
data class VIPSubscribePlanItem(
    var commodityId: String? = null,
    var commodityName: String? = null,
    var commodityProperty: String? = null,
    var unitPrice: Double = 0.0,
    var showTotalAmountStr: String? = null,
    var showDayAmountStr: String? = null,
    var showDoc: String? = null,
    var specialTag: Int = 0,
    var configJson: String? = null,
    var countDown: String? = null,
    var complianceCopywrite: String? = null,
    var agreementDto: AgreementDto? = null,
    var payChannel: List<PayChannel> = ArrayList()
) : Serializable
