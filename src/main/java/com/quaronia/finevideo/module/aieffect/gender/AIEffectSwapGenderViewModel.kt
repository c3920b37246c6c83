/*
 * Runs the swap-gender effect for the common AI effect view model. launchConvertScope reads the
 * cached original image and builds a request whose type comes from the chosen item's classifyUrl.
 * It then calls the swap-gender service and caches and posts the returned image. The companion's
 * decoded values feed the type mapping, the log tag and filePrefix, while createDefaultItem and
 * classifyType share the value 6.
 */
package com.quaronia.finevideo.module.aieffect.gender

import androidx.lifecycle.scopeNetLife

import com.drake.net.scope.AndroidScope
import com.quaronia.business.bean.TCServiceFTResponse
import com.quaronia.business.net.TCNetHelper
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.module.aieffect.common.AIEffectCommonViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive

import unnamed.Logger
import unnamed.StringDecoder

/**
 * Description: 换性别
 */
class AIEffectSwapGenderViewModel : AIEffectCommonViewModel() {
    companion object {
        private val TYPE_ONE_CLASSIFY_URL = StringDecoder.decode("", "")

        private val TYPE_ZERO_CLASSIFY_URL = StringDecoder.decode("", "")

        val FILE_PREFIX = StringDecoder.decode("", "")
    }

    override val logTag: String = StringDecoder.decode("", "")

    /**
     * 根据 classifyUrl 返回类型值
     */
    private fun getClassifyType(classifyUrl: String): Int {
        // A match with the type-one URL gives 1. The type-zero URL and any unrecognized
        // classifyUrl both give 0, so an unmatched URL silently falls back to type 0.
        return when {
            classifyUrl == TYPE_ZERO_CLASSIFY_URL -> 0
            classifyUrl == TYPE_ONE_CLASSIFY_URL -> 1
            else -> 0
        }
    }

    override fun launchConvertScope(targetItem: AIEffectClassifyInfoItem): AndroidScope {
        // Runs the request on the IO dispatcher in a lifecycle-bound net scope. Any thrown failure
        // goes to handleNetError, and the finally block clears the loading flag whether the
        // request succeeds or fails.
        return scopeNetLife(Dispatchers.IO) {
            Logger.d(logTag, StringDecoder.decode("", ""))
            lastRequestTime = System.currentTimeMillis()
            setLoading(true)
            val originImgBase64: String = findCachedPath(StringDecoder.decode("", ""))
            val apiCode = StringDecoder.decode("", "")
            val jsonString = TCNetHelper.buildSwapGenderRequestJson(originImgBase64,getClassifyType(targetItem.classifyUrl))
            val response: TCServiceFTResponse = TCNetHelper.requestSwapGender(apiCode, requestBodyJson = jsonString)
            val resultResponse = response.response
            // 请求期间作用域已失效则丢弃结果
            if (requestScope?.isActive != true) {
                Logger.e(logTag, StringDecoder.decode("", ""))
                return@scopeNetLife
            }
            val imgBase64 = resultResponse.resultImage
            val error = resultResponse.error
            // A result image is cached under the item's classifyUrl before it is posted and the
            // item is made current. If neither an image nor an error comes back, nothing is posted
            // and only the finally block runs.
            if (imgBase64 != null) {
                Logger.d(logTag, StringDecoder.decode("", "") + targetItem.name)
                putCachedPath(targetItem.classifyUrl, imgBase64)
                resultLiveData.postValue(imgBase64)
                setCurrentItem(targetItem)
                reportTrackResult(true)
            } else if (error != null) {
                handleVisualError(error)
            }

        }.catch {
            //请求失败
            handleNetError(it)
        }.finally {
            setLoading(false)
        }
    }

    override val filePrefix: String
        get() = FILE_PREFIX

    override suspend fun convertImageAsync(originImgBase64: String, targetItem: AIEffectClassifyInfoItem): String {
        return  ""
    }

    override val originImage: String
        get() = StringDecoder.decode("", "")

    /**
     * Uses classify type 6, the same value classifyType returns.
     */
    override fun createDefaultItem(): AIEffectClassifyInfoItem {
        return AIEffectClassifyInfoItem(
            6,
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

    override val classifyType: Int
        get() = 6
}
