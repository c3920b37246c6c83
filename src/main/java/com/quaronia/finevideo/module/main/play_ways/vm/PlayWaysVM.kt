/*
 * Loads the play-ways home data and exposes it through homeLiveData, and offers two ways of
 * reading redirect JSON. Creating the ViewModel starts the request at once on the IO dispatcher,
 * scoped to viewModelScope so it is cancelled with the ViewModel. HomeInfoCallback posts the
 * response data, and the trailing lambda given to RetrofitHelper.request posts null, so observers
 * must accept a null value.
 */
package com.quaronia.finevideo.module.main.play_ways.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.header.BaseRequestData
import com.quaronia.finevideo.module.main.play_ways.bean.HomeResponse
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectTopBannerRedirectInfo
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.AdSdk
import unnamed.Logger2
import unnamed.StringDecoder
import kotlinx.coroutines.Dispatchers

class PlayWaysVM : ViewModel() {
    val tag = StringDecoder.decode("", "")
    val homeLiveData = MutableLiveData<HomeResponse>()

    init {
        getHomeInfo()
    }


    /**
     * postValue is used on both paths because this coroutine runs on an IO thread, where setting a
     * LiveData value directly is not allowed.
     */
    fun getHomeInfo() = viewModelScope.launch(Dispatchers.IO) {
        RetrofitHelper.request(StringDecoder.decode("", ""), BaseRequestData(), HomeInfoCallback(this@PlayWaysVM)) {
            homeLiveData.postValue(null)
        }
    }

    /**
     * 跳转内容提取（兼容JSON格式）
     */
    fun extractRedirectUrl(redirectJson: String?): String {
        return try {
            // A null input becomes an empty string, which JSONObject rejects, so the method then
            // returns an empty string from the catch block; a missing key also throws and ends the
            // same way.
            val jsonObj = JSONObject(redirectJson ?: "")
            jsonObj.getString(StringDecoder.decode("", ""))
        } catch (e: Exception) {
            e.printStackTrace()
            // The failing input is logged only in debug builds.
            if (AdSdk.isDebug()) {
                Logger2.log(tag, StringDecoder.decode("", "") + redirectJson + StringDecoder.decode("", ""))
            }
            ""
        }
    }

    /**
     * 跳转解析：将JSON字符串转为SpecialEffectTopBannerRedirectInfo，解析失败返回 null
     */
    fun parseRedirectInfo(redirectJson: String): SpecialEffectTopBannerRedirectInfo? {
        return try {
            // Malformed JSON makes Gson throw, and the catch turns that into null.
            Gson().fromJson(redirectJson, SpecialEffectTopBannerRedirectInfo::class.java)
        } catch (e: Exception) {
            null
        }
    }


}
