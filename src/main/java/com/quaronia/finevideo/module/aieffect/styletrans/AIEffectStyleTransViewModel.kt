/*
 * Runs the style-transfer variant of the shared AI effect view model. It gives the base class the
 * classify type 9, a default item, a file prefix and an origin image, and overrides
 * launchConvertScope to send the request. Each launch reads a cached path, maps the item's
 * classifyUrl to a style key through the nine STYLE_URL constants, and calls
 * BDNetHelper.requestStyleTrans. On success it caches and posts the returned image. Loading is
 * turned on at the start and off in finally, so it resets after success, failure and thrown errors
 * alike.
 */
package com.quaronia.finevideo.module.aieffect.styletrans

import androidx.lifecycle.scopeNetLife
import com.drake.net.scope.AndroidScope
import com.quaronia.business.net.BDNetHelper
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.module.aieffect.common.AIEffectCommonViewModel
import kotlinx.coroutines.Dispatchers
import unnamed.Logger2
import unnamed.ScopeHelper
import unnamed.StringDecryptor

class AIEffectStyleTransViewModel : AIEffectCommonViewModel() {

    /**
     * mapClassifyUrl compares these constants by value, so an item's classifyUrl must equal one of
     * them exactly to get its own style key.
     */
    companion object {
        @JvmField
        val FILE_PREFIX = StringDecryptor.decrypt("", "")

        @JvmField
        val STYLE_URL_ONE = StringDecryptor.decrypt("", "")

        @JvmField
        val STYLE_URL_TWO = StringDecryptor.decrypt("", "")

        @JvmField
        val STYLE_URL_THREE = StringDecryptor.decrypt("", "")

        @JvmField
        val STYLE_URL_FOUR = StringDecryptor.decrypt("", "")

        @JvmField
        val STYLE_URL_FIVE = StringDecryptor.decrypt("", "")

        @JvmField
        val STYLE_URL_SIX = StringDecryptor.decrypt("", "")

        @JvmField
        val STYLE_URL_SEVEN = StringDecryptor.decrypt("", "")

        @JvmField
        val STYLE_URL_EIGHT = StringDecryptor.decrypt("", "")

        @JvmField
        val STYLE_URL_NINE = StringDecryptor.decrypt("", "")

    }

    private val logTag3 = StringDecryptor.decrypt("", "")

    override val logTag: String
        get() = logTag3

    /**
     * createDefaultItem also builds its item with 9 as the first argument, so the two values
     * should stay in step.
     */
    override val classifyType: Int
        get() = 9

    override fun createDefaultItem(): AIEffectClassifyInfoItem {
        return AIEffectClassifyInfoItem(9,
            "", "", "",
            StringDecryptor.decrypt("", ""),
            "",0,
            StringDecryptor.decrypt("", ""),0, 21)
    }

    override suspend fun convertImageAsync(
        originImgBase64: String,
        targetItem: AIEffectClassifyInfoItem
    ): String {
        return ""
    }

    override val filePrefix: String
        get() = FILE_PREFIX

    override val originImage: String
        get() = StringDecryptor.decrypt("", "")

    override fun launchConvertScope(targetItem: AIEffectClassifyInfoItem): AndroidScope {
        // The block runs on the IO dispatcher, which is why results go out through postValue
        // rather than a direct set.
        return scopeNetLife(Dispatchers.IO) {
            Logger2.logDebug(
                logTag,
                StringDecryptor.decrypt("", "")
            )
            lastRequestTime = System.currentTimeMillis()
            setLoading(true)
            val getStylePrompt =
                findCachedPath(StringDecryptor.decrypt("", ""))
            val styleKey =
                mapClassifyUrl(targetItem.classifyUrl)
            val commonResponse = BDNetHelper.requestStyleTrans(getStylePrompt, styleKey)
            // This check runs after the network call returns. If requestScope is null or
            // ScopeHelper.isActive reports it inactive, the response is dropped without caching,
            // posting or reporting, while finally still clears loading.
            if (requestScope?.let { ScopeHelper.isActive(it) } != true) {
                Logger2.logWarning(
                    logTag,
                    StringDecryptor.decrypt("", "")
                )
                return@scopeNetLife
            }
            val imgUrl = commonResponse.image
            if (imgUrl != null) {
                Logger2.logDebug(
                    logTag,
                    StringDecryptor.decrypt("", "") + targetItem.name
                )
                // The image is cached under the item's classifyUrl before the URL is posted and
                // the item is marked current, and only then is a successful result reported.
                putCachedPath(targetItem.classifyUrl, imgUrl)
                resultLiveData.postValue(imgUrl)
                setCurrentItem(targetItem)
                reportTrackResult(true)
            } else {
                // A null image counts as failure. A null error_code, error_msg or log_id becomes
                // an empty piece, so the message still builds.
                val errorMsg =
                    StringDecryptor.decrypt("", "") + (commonResponse.error_code
                        ?: "") + StringDecryptor.decrypt("", "") + (commonResponse.error_msg
                        ?: "") + StringDecryptor.decrypt("", "") + (commonResponse.log_id ?: "")
                showFailure(errorMsg)
            }
        }.catch { handleNetError(it) }
            .finally { setLoading(false) }
    }

    // Maps a classify url to the style key sent with the request
    private fun mapClassifyUrl(classifyUrl: String): String {
        // A classifyUrl that matches none of the constants falls to the else branch instead of
        // throwing, so unknown items still send a key.
        return when(classifyUrl){
            STYLE_URL_ONE -> StringDecryptor.decrypt("", "")
            STYLE_URL_TWO -> StringDecryptor.decrypt("", "")
            STYLE_URL_THREE -> StringDecryptor.decrypt("", "")
            STYLE_URL_FOUR -> StringDecryptor.decrypt("", "")
            STYLE_URL_FIVE -> StringDecryptor.decrypt("", "")
            STYLE_URL_SIX -> StringDecryptor.decrypt("", "")
            STYLE_URL_SEVEN -> StringDecryptor.decrypt("", "")
            STYLE_URL_EIGHT -> StringDecryptor.decrypt("", "")
            STYLE_URL_NINE -> StringDecryptor.decrypt("", "")
            else -> StringDecryptor.decrypt("", "")
        }
    }
}
