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
        return when {
            classifyUrl == TYPE_ZERO_CLASSIFY_URL -> 0
            classifyUrl == TYPE_ONE_CLASSIFY_URL -> 1
            else -> 0
        }
    }

    override fun requestConvert(targetItem: AIEffectClassifyInfoItem): AndroidScope {
        return scopeNetLife(Dispatchers.IO) {
            Logger.d(logTag, StringDecoder.decode("", ""))
            lastRequestTimeMillis = System.currentTimeMillis()
            showLoading(true)
            val originImgBase64: String = findCachedPath(StringDecoder.decode("", ""))
            val apiCode = StringDecoder.decode("", "")
            val jsonString = TCNetHelper.buildSwapGenderRequestJson(originImgBase64,getClassifyType(targetItem.classifyUrl))
            val response: TCServiceFTResponse = TCNetHelper.sendRequest(apiCode, body = jsonString)
            val resultResponse = response.response
            // 请求期间作用域已失效则丢弃结果
            if (requestScope?.isActive != true) {
                Logger.e(logTag, StringDecoder.decode("", ""))
                return@scopeNetLife
            }
            val imgBase64 = resultResponse.resultImage
            val error = resultResponse.error
            if (imgBase64 != null) {
                Logger.d(logTag, StringDecoder.decode("", "") + targetItem.name)
                putCachedPath(targetItem.classifyUrl, imgBase64)
                resultLiveData.postValue(imgBase64)
                curItem = targetItem
                updateSaveState(true)
            } else if (error != null) {
                handleVisualError(error)
            }

        }.catch {
            //请求失败
            handleNetError(it)
        }.finally {
            showLoading(false)
        }
    }

    override fun getFilePrefix(): String {
       return FILE_PREFIX
    }

    override suspend fun getOriginImg(originImgBase64: String, targetItem: AIEffectClassifyInfoItem): String {
        return  ""
    }

    override fun getClassifyUrl(): String {
        return StringDecoder.decode("", "")
    }

    override fun getDefaultItem(): AIEffectClassifyInfoItem {
        return AIEffectClassifyInfoItem(
            id = 6,
            classifyName = "",
            cover = "",
            name ="",
            classifyUrl = StringDecoder.decode("", ""),
            description = "",
            freeLimit = 0,
            fgName = StringDecoder.decode("", ""),
            isLocal = 0,
            21
        )
    }

    override fun getPageSize(): Int {
        return  6
    }
}
