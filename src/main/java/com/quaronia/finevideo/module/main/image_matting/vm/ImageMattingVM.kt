/*
 * Loads the image matting tab list when the model is created and lets callers select a tab by an
 * EffectRequest's classifyId, even before that list arrives. getImageMattingTabList launches the
 * request on the IO dispatcher. On success it posts the tabs, stores them in tabResponse, rebuilds
 * tabNames, then replays any selection that arrived early. selectTab either parks the request in
 * pendingSelection while tabResponse is null, or posts the matching index to
 * selectedIndexLiveData. Failure resets tabResponse to null and posts an empty list, so later
 * selections are parked again.
 */
package com.quaronia.finevideo.module.main.image_matting.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.module.main.image_matting.bean.ImageMattingTabItem
import com.quaronia.finevideo.module.main.image_matting.bean.ImageMattingTabRequest
import com.quaronia.finevideo.module.main.image_matting.bean.ImageMattingTabResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import unnamed.EffectRequest
import unnamed.EventTracker
import unnamed.HttpCallback
import unnamed.StringDecryptor
import kotlinx.coroutines.Dispatchers

class ImageMattingVM : ViewModel() {

    val tabsLiveData: UnPeekLiveData<List<ImageMattingTabItem>> = UnPeekLiveData(emptyList())
    /**
     * -1 means nothing selected yet; only a found index is ever posted here.
     */
    val selectedIndexLiveData: UnPeekLiveData<Int> = UnPeekLiveData(-1)
    val tabNames = ArrayList<String>()

    var selectedTab = 0
    var pendingSelection: EffectRequest? = null
    var isLoadingTabs = false
    var tabResponse: ImageMattingTabResponse? = null

    init {
        getImageMattingTabList()
    }

    fun trackTab(event: String) {
        // The tracked name is the string from StringDecryptor.decrypt with event appended.
        EventTracker.trackEvent(StringDecryptor.decrypt("", "") + event)
    }

    fun selectTab(effect: EffectRequest) {
        val tabs = tabResponse
        if (tabs == null) {
            pendingSelection = effect
            return
        }
        // With tab ids 5, 8, 9 and classifyId 8, index 1 is posted; classifyId 7 gives -1, so
        // nothing is posted and pendingSelection is left unchanged.
        val index = tabs.indexOfFirst { it.id == effect.classifyId }
        if (index != -1) {
            selectedIndexLiveData.postValue(index)
            pendingSelection = null
        }
    }

    private fun applyPendingSelection() {
        val effect = pendingSelection ?: return
        selectTab(effect)
        // Cleared even when selectTab found no match, so an unmatched request is dropped instead
        // of being retried on a later load.
        pendingSelection = null
    }

    fun getImageMattingTabList(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            RetrofitHelper.post(
                StringDecryptor.decrypt("", ""),
                ImageMattingTabRequest(),
                object : HttpCallback<HttpResult<ImageMattingTabResponse>>() {
                    override fun onSuccess(t: HttpResult<ImageMattingTabResponse>) {
                        val response = t.data
                        tabsLiveData.postValue(response)
                        // Must be set before applyPendingSelection runs, otherwise selectTab would
                        // see null and park the request again.
                        tabResponse = response
                        tabNames.clear()
                        // Names follow the response order, so tabNames indexes match the indexes
                        // posted to selectedIndexLiveData.
                        tabNames.addAll(t.data.map { item -> item.name })
                        applyPendingSelection()
                    }
                },
                {
                    tabResponse = null
                    tabsLiveData.postValue(ArrayList())
                }
            )
        }
    }
}
