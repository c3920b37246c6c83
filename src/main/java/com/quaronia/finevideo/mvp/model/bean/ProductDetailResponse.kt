package com.quaronia.finevideo.mvp.model.bean

import androidx.annotation.Keep
import java.io.Serializable

/** Answer of the product detail call: the VIP product a template can be unlocked with. */
@Keep
data class ProductDetailResponse(
    val vipProduct: VipProduct? = null
) : Serializable {

    @Keep
    data class VipProduct(
        val id: Long = 0,
        val name: String? = null,
        val price: Double = 0.0,
        val point: Int = 0
    ) : Serializable
}
