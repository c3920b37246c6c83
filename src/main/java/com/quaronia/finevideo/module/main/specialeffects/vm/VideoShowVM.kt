/*
 * Loads the special-effects category response once, caches it in the view model and publishes it
 * through a read-only LiveData view. A tab request that arrives before the data is parked in
 * pendingTab and applied after a successful load. selectTab maps a request's classifyId to a
 * position in classifyList and posts that position to selectedIndexLiveData. isFirstLaunch reads a
 * stored flag once per view model and writes false back to the store.
 */
package com.quaronia.finevideo.module.main.specialeffects.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.header.BaseRequestData
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectsResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.EffectRequest
import unnamed.HttpCallback
import unnamed.KvStore
import unnamed.StringDecoder

class VideoShowVM : ViewModel() {

    /**
     * Mutable backing source, while outside code only gets the protected type through
     * responseLiveData.
     */
    private val responseMutableLiveData = UnPeekLiveData<SpecialEffectsResponse?>()
    val responseLiveData: ProtectedUnPeekLiveData<SpecialEffectsResponse?>
        get() = responseMutableLiveData
    /**
     * Starts at -1, meaning no tab has been selected yet.
     */
    val selectedIndexLiveData = UnPeekLiveData<Int>(-1)

    // 分类名称列表
    var categoryNames: List<String> = emptyList()

    var response: SpecialEffectsResponse? = null
    var pendingTab: EffectRequest? = null
    var selectedIndex = 0

    /**
     * The first call reads the stored flag, which defaults to true when absent, and then stores
     * false at once. The value read is cached in firstLaunch, so repeat calls on the same view
     * model keep returning it rather than the stored false.
     */
    fun isFirstLaunch(): Boolean {
        val first = firstLaunch
        if (first != null) {
            return first
        }
        firstLaunch = KvStore.getBoolean(StringDecoder.decode("", ""), true)
        KvStore.putBoolean(
            StringDecoder.decode("", ""),
            false
        )
        return firstLaunch!!
    }

    private var firstLaunch: Boolean? = null
    fun selectTab(tabRequest: EffectRequest) {
        val response = response ?: run {
            pendingTab = tabRequest
            return
        }
        // With classifyList ids [a, b, c] and classifyId b, locate is 1. An unknown id gives -1,
        // so nothing is posted, but the pending request is still cleared.
        val locate = response.classifyList.indexOfFirst { it.id == tabRequest.classifyId }
        if (locate != -1) {
            selectedIndexLiveData.postValue(locate)
        }
        pendingTab = null
    }

    private fun applyPendingTab() {
        pendingTab?.let {
            selectTab(it)
            pendingTab = null
        }
    }

    /**
     * Runs on the IO dispatcher. Without forceRefresh and with a cached response, it reposts the
     * cache instead of sending the request again.
     */
    fun loadVideoShowList(forceRefresh: Boolean = false) = viewModelScope.launch(Dispatchers.IO) {
        if (forceRefresh || response == null) {
            val url = StringDecoder.decode("", "")
            val request = BaseRequestData()
            RetrofitHelper.sendRequest(
                url,
                request,
                object : HttpCallback<HttpResult<SpecialEffectsResponse>>() {
                    override fun onSuccess(data: HttpResult<SpecialEffectsResponse>) {
                        response = data.data
                        categoryNames = response?.classifyList?.map { it.name } ?: emptyList()
                        responseMutableLiveData.postValue(data.data)
                        // Runs only after response is set, because selectTab would otherwise park
                        // the request again.
                        applyPendingTab()
                    }
                }) {
                // Failure path: it drops the cache and posts null for observers, so the next call
                // requests again.
                response = null
                categoryNames = emptyList()
                responseMutableLiveData.postValue(null)
            }
        } else {
           responseMutableLiveData.postValue(response)
        }
    }

}
