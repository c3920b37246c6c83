/*
 * Gives the shared AI effect view model its photo style conversion settings: classify type 4, the
 * page and key strings, and a default item. convertImageAsync sends the base64 source image
 * through VolcNetHelper.requestConvertPhoto and returns the image field of the response.
 */
package com.quaronia.finevideo.module.aieffect.convertphoto

import com.quaronia.business.net.VolcNetHelper
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.module.aieffect.common.AIEffectCommonViewModel
import unnamed.StringDecoder

/**
 * 风格转化
 */
class AIEffectConvertPhotoViewModel :
    AIEffectCommonViewModel() {

    companion object {

        /**
         * Kept in the companion so one value is shared by every instance, and filePrefix returns
         * it.
         */
        val pageKey = StringDecoder.decode("", "")

    }

    private val resultKey = StringDecoder.decode("", "")

    override val originImage: String
        get() = StringDecoder.decode("", "")

    /**
     * This matches the typeId of 4 used in createDefaultItem.
     */
    override val classifyType: Int
        get() = 4

    override val pageName: String
        get() = StringDecoder.decode("", "")

    override val filePrefix: String
        get() = pageKey

    /**
     * The log tag is resultKey, which is decoded once for each instance.
     */
    override val logTag: String
        get() = resultKey

    override suspend fun convertImageAsync(
        originImgBase64: String,
        targetItem: AIEffectClassifyInfoItem
    ): String {
        // The request takes only the base64 image, so targetItem does not change what is sent.
        val response =
            VolcNetHelper.requestConvertPhoto(originImgBase64)
        return response.image
    }

    /**
     * The default item uses typeId 4, matching classifyType. Its lockType of 0 makes the list
     * adapter clear the lock tag for it.
     */
    override fun createDefaultItem(): AIEffectClassifyInfoItem {
        // the tenth argument is passed by position
        return AIEffectClassifyInfoItem(
            typeId = 4,
            styleId = "",
            name = "",
            bgUrl = "",
            param = StringDecoder.decode("", ""),
            cover = "",
            lockType = 0,
            effectType = StringDecoder.decode("", ""),
            needUserHead = 0,
            21
        )
    }
}
