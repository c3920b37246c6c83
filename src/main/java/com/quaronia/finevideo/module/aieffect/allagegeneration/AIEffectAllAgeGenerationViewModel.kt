/*
 * Drives the age-change AI effect on top of the shared effect view model, supplying its classify
 * type, default item, file prefix and log tag. launchConvertScope runs one conversion request on
 * the IO dispatcher. It looks up the cached source image, turns the target item's classifyUrl into
 * an age scene code and calls the remote service. On success it caches the result under that
 * classifyUrl and posts it to resultLiveData. Errors go to the base class handlers, and loading is
 * always switched off at the end.
 */
package com.quaronia.finevideo.module.aieffect.allagegeneration

import com.drake.net.scope.AndroidScope
import com.quaronia.business.net.TCNetHelper
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.module.aieffect.common.AIEffectCommonViewModel
import androidx.lifecycle.scopeNetLife
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import unnamed.Logger2
import unnamed.StringDecryptor

class AIEffectAllAgeGenerationViewModel : AIEffectCommonViewModel() {

    companion object {
        private val filePrefix = StringDecryptor.decrypt("", "")
        private val classifyUrlA = StringDecryptor.decrypt("", "")
        private val classifyUrlB = StringDecryptor.decrypt("", "")
        private val classifyUrlC = StringDecryptor.decrypt("", "")
        private val classifyUrlD = StringDecryptor.decrypt("", "")
        private val classifyUrlE = StringDecryptor.decrypt("", "")
        private val ageLogTag = StringDecryptor.decrypt("", "")
    }

    /**
     * Returns 3, the same type number the default item is built with.
     */
    override val classifyType: Int
        get() = 3

    override fun createDefaultItem(): AIEffectClassifyInfoItem {
        return AIEffectClassifyInfoItem(
            3,
            "",
            "",
            "",
            StringDecryptor.decrypt("", ""),
            "",
            0,
            StringDecryptor.decrypt("", ""),
            0,
            21
        )
    }

    /**
     * Qualified with Companion because an unqualified filePrefix here would read this property
     * itself and recurse.
     */
    override val filePrefix: String
        get() = Companion.filePrefix

    override val logTag: String
        get() = ageLogTag

    override val originImage: String
        get() = StringDecryptor.decrypt("", "")

    override fun launchConvertScope(targetItem: AIEffectClassifyInfoItem): AndroidScope {
        return scopeNetLife(dispatcher = Dispatchers.IO) {
            Logger2.info(logTag, StringDecryptor.decrypt("", ""))
            lastRequestTime = System.currentTimeMillis()
            setLoading(true)
            val im = findCachedPath(StringDecryptor.decrypt("", ""))
            val requestInfo = TCNetHelper.buildSingleChangeAgeRequestJson(
                im,
                sceneCode(targetItem.classifyUrl)
            )
            val visionNetResponse = TCNetHelper.requestFTService(
                StringDecryptor.decrypt("", ""),
                requestBodyJson = requestInfo
            ).response
            // Check if coroutine is still active after network request
            if (requestScope?.isActive != true) {
                Logger2.warn(logTag, StringDecryptor.decrypt("", ""))
                // Bailing out here posts nothing, but the finally block still switches loading
                // off.
                return@scopeNetLife
            }
            val url = visionNetResponse.resultImage
            val tcVisualError = visionNetResponse.error
            // A result image takes precedence over an error; if the response has neither, nothing
            // is posted and only loading is cleared.
            url?.also {
                Logger2.info(logTag, StringDecryptor.decrypt("", "") + targetItem.name)
                putCachedPath(targetItem.classifyUrl, url)
                resultLiveData.postValue(url)
                setCurrentItem(targetItem)
                reportTrackResult(true)
            } ?: tcVisualError?.also {
                handleVisualError(it)
            }
        }.catch {
            handleNetError(it)
        }.finally {
            setLoading(false)
        }
    }

    override suspend fun convertImageAsync(originImgBase64: String, targetItem: AIEffectClassifyInfoItem): String {
        return ""
    }

    /**
     * Matches the item's classifyUrl against the five known values in order, so classifyUrlC
     * yields 35. Any other URL falls back to 80, the same code as classifyUrlE.
     */
    private fun sceneCode(classifyUrl: String): Int {
        return  when(classifyUrl){
            classifyUrlA -> 8
            classifyUrlB -> 20
            classifyUrlC -> 35
            classifyUrlD -> 65
            classifyUrlE -> 80
            else -> 80

        }
    }
}
