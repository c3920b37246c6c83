/*
 * Requests an animation of a source image from VolcNetHelper, within the shared AI-effect flow of
 * the base view model. launchConvertScope drives one conversion: it turns loading on, reads the
 * cached origin image and awaits convertImageAsync. It then checks that the request scope is still
 * active. If so, it caches the returned video under the item's classifyUrl, writes it to a file,
 * posts it to resultLiveData and marks the item current. Errors go to handleVolcError, and loading
 * is cleared either way.
 */
package com.quaronia.finevideo.module.aieffect.imageanimation

import androidx.lifecycle.scopeNetLife
import com.drake.net.scope.AndroidScope
import com.quaronia.business.net.VolcNetHelper
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.module.aieffect.common.AIEffectCommonViewModel
import kotlinx.coroutines.isActive
import unnamed.Logger2
import unnamed.StringDecoder

class AIEffectImageAnimationViewModel : AIEffectCommonViewModel() {
    companion object {
        val ANIMATION_TYPE = StringDecoder.decode("", "")
        val REQUEST_KEY = StringDecoder.decode("", "")
    }

    val sourceKey = StringDecoder.decode("", "")
    override val logTag: String
        get() = sourceKey

    override val originImage: String
        get() = StringDecoder.decode("", "")
    override val filePrefix: String
        get() = ANIMATION_TYPE

    /**
     * Matches the 5 passed as the first argument of createDefaultItem.
     */
    override val classifyType: Int
        get() = 5

    override fun createDefaultItem(): AIEffectClassifyInfoItem {
        return AIEffectClassifyInfoItem(
            5,
            "",
            "",
            "",
            StringDecoder.decode("", ""),
            "",
            0,
            StringDecoder.decode("", ""),
            0,
            21
        )
    }

    /**
     * Holds the path returned by writeBase64ToFile in launchConvertScope, not the raw result.
     */
    private var resultBase64: String = ""

    fun setResultBase64(result: String) {
        this.resultBase64 = result
    }

    fun getResultBase64(): String {
        return resultBase64
    }

    override fun launchConvertScope(targetItem: AIEffectClassifyInfoItem): AndroidScope {
        return scopeNetLife {
            setLoading(true)
            val originImagePath =
                findCachedPath(StringDecoder.decode("", ""))
            val result = convertImageAsync(originImagePath, targetItem)
            // The request may have been cancelled while waiting for the result
            if (requestScope?.isActive != true) {
                Logger2.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                return@scopeNetLife
            }
            // The result is cached and written to disk before observers are notified, so the saved
            // path is already set when resultLiveData fires.
            putCachedPath(targetItem.classifyUrl, result)
            val savePath =
                writeBase64ToFile(StringDecoder.decode("", ""), result)
            setResultBase64(savePath)
            resultLiveData.postValue(result)
            setCurrentItem(targetItem)
            reportTrackResult(true)

        }.catch {
            handleVolcError(it)
        }.finally {
            // Runs after success, the early cancelled return and errors alike, so the loading
            // state never stays on.
            setLoading(false)
        }
    }

    override suspend fun convertImageAsync(
        originImgBase64: String,
        targetItem: AIEffectClassifyInfoItem
    ): String {
        val originImagePath = findCachedPath(StringDecoder.decode("", ""))
        // The request uses the cached origin image with 1 as its second argument, and the
        // response's video field becomes the result.
        val response = VolcNetHelper.requestImageAnimation(originImagePath, 1)
        return response.video
    }

    fun isResultMatch(result: String): Boolean {
        // True only when the given result equals the value cached under REQUEST_KEY.
        return findCachedPath(REQUEST_KEY) == result
    }
}
