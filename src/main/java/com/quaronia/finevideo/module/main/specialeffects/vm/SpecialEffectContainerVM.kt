package com.quaronia.finevideo.module.main.specialeffects.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.header.BaseRequestData
import com.quaronia.finevideo.module.main.play_ways.bean.FaceIcon
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectTopBannerConfig
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectTopBannerRedirectInfo
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectsResponse
import com.quaronia.finevideo.module.main.template.bean.PhotoStudioTabItem
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.EffectRequest
import unnamed.HttpCallback
import unnamed.StringDecoder

/**
 * 特效容器页: the topic banners above the three child pages (1 video, 2 photo, 3 play ways), which
 * child page is shown, and the tab requests from the main screen that wait for a child page.
 */
class SpecialEffectContainerVM : ViewModel() {

    private val topBannerList = MutableLiveData<List<SpecialEffectTopBannerConfig>?>()
    private val tabSwitchRequest = UnPeekLiveData<EffectRequest>()

    /** The type of the child page a pull-to-refresh reloads. */
    val refreshTypeEvent = UnPeekLiveData<Int>()

    /** Fires when [pendingEffectRequest] was set, for the shown child page to take it. */
    val effectRequestEvent = UnPeekLiveData<EffectRequest?>()

    /** A tab request from the main screen that no child page has taken yet. */
    var pendingEffectRequest: EffectRequest? = null

    private var currentTabType = 1
    private var currentTabIndex = 0
    private var videoTabData: SpecialEffectsResponse? = null

    fun getTopBannerList(): LiveData<List<SpecialEffectTopBannerConfig>?> = topBannerList

    fun getTabSwitchRequest(): LiveData<EffectRequest> = tabSwitchRequest

    fun setCurrentTabType(type: Int) {
        currentTabType = type
    }

    fun setCurrentTabIndex(index: Int) {
        currentTabIndex = index
    }

    /** The last loaded page data; the video page loads its own while this is null. */
    fun getVideoTabData(): SpecialEffectsResponse? = videoTabData

    /** The photo and play-way pages load their own tabs. */
    fun getPhotoTabData(): List<PhotoStudioTabItem> = emptyList()

    fun getPlayWayTabData(): List<FaceIcon> = emptyList()

    fun loadData() = viewModelScope.launch(Dispatchers.IO) {
        RetrofitHelper.request(
            StringDecoder.decode("", ""),
            BaseRequestData(),
            object : HttpCallback<HttpResult<SpecialEffectsResponse>>() {
                override fun onSuccess(result: HttpResult<SpecialEffectsResponse>) {
                    videoTabData = result.data
                    topBannerList.postValue(result.data?.activityList)
                }
            }
        ) {
            topBannerList.postValue(null)
        }
    }

    /** Pull-to-refresh: the banners again, and the list of the child page shown. */
    fun refresh() {
        loadData()
        refreshTypeEvent.postValue(currentTabType)
    }

    fun parseRedirectInfo(redirectJson: String): SpecialEffectTopBannerRedirectInfo? {
        return try {
            Gson().fromJson(redirectJson, SpecialEffectTopBannerRedirectInfo::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /** A request for this tab: switch to the child page it names and leave it for that page. */
    fun handleTabActionRequest(request: EffectRequest) {
        pendingEffectRequest = request
        tabSwitchRequest.postValue(request)
        effectRequestEvent.postValue(request)
    }
}
