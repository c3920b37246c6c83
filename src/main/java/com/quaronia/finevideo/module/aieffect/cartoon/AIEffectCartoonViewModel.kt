/*
 * Fills in the cartoon variant of the common AI-effect view model with fixed settings: classify
 * type 1, an origin image value, a file prefix and a default list item. To convert,
 * convertImageAsync passes the selected item's classifyUrl through mapClassifyUrl to get a style
 * parameter. It then sends that parameter with the base64 source image to
 * VolcNetHelper.requestJPCartoon and returns the response's image field. The style keys and log
 * tag are companion constants, so the mapping compares against shared values.
 */
package com.quaronia.finevideo.module.aieffect.cartoon

import com.quaronia.business.net.VolcNetHelper
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.module.aieffect.common.AIEffectCommonViewModel

import unnamed.StringDecoder

/**
 * 卡通VM
 */
class AIEffectCartoonViewModel : AIEffectCommonViewModel() {

    override val filePrefix = StringDecoder.decode("", "")
    /**
     * Resolves to the companion effectTag on every read.
     */
    override val logTag: String
        get() = effectTag

    override val classifyType: Int = 1

    override val originImage: String = StringDecoder.decode("", "")

    /**
     * A new default item is built on each call, so callers never share one instance.
     */
    override fun createDefaultItem(): AIEffectClassifyInfoItem = AIEffectClassifyInfoItem(
        1, "", "", "", StringDecoder.decode("", ""), "", 0,
        StringDecoder.decode("", ""), 0, 21
    )

    override suspend fun convertImageAsync(
        originImgBase64: String,
        targetItem: AIEffectClassifyInfoItem
    ): String {
        val templateUrl = mapClassifyUrl(targetItem.classifyUrl)
        // No try/catch here, so a failing request throws straight to the caller of this suspend
        // function.
        return VolcNetHelper.requestJPCartoon(templateUrl, originImgBase64).image
    }

    // 将分类key映射为接口所需的风格参数
    fun mapClassifyUrl(classifyUrl: String): String {
        // Matches classifyUrl by string equality against the keys in order, and the first equal
        // key wins. Any key that matches none gives an empty string, and the request is still sent
        // with it.
        return when (classifyUrl) {
            styleKey1 -> StringDecoder.decode("", "")
            styleKey2 -> StringDecoder.decode("", "")
            styleKey3 -> StringDecoder.decode("", "")
            styleKey4 -> StringDecoder.decode("", "")
            styleKey5 -> StringDecoder.decode("", "")
            else -> ""
        }
    }

    companion object {
        @JvmField
        val effectTag = StringDecoder.decode("", "")
        @JvmField
        val styleKey1 = StringDecoder.decode("", "")
        @JvmField
        val styleKey2 = StringDecoder.decode("", "")
        @JvmField
        val styleKey3 = StringDecoder.decode("", "")
        @JvmField
        val styleKey4 = StringDecoder.decode("", "")
        @JvmField
        val styleKey5 = StringDecoder.decode("", "")
    }
}
