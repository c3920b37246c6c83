/*
 * Keeps the photo-studio tab list and turns an EffectRequest into a tab index to scroll to.
 * loadTabs either reposts the cached tabItems or fetches them, stores them with their names,
 * publishes them through tabListLiveData and then calls applyPendingTab. findAndSelectTab matches
 * the request's classifyId against tab ids. When no tabs are loaded yet, it parks the request in
 * pendingSelection so that the next successful load replays it. A failed load resets tabItems and
 * tabNames and posts an empty list.
 */
package com.quaronia.finevideo.module.main.specialeffects.vm

import androidx.lifecycle.ViewModel
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.TemplatePhotoStudioTabListRequest
import com.quaronia.finevideo.module.main.template.bean.PhotoStudioTabItem
import com.quaronia.finevideo.module.main.template.bean.TemplatePhotoStudioTabResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import unnamed.EffectRequest
import unnamed.HttpCallback
import unnamed.StringDecoder

class PhotoShowVM : ViewModel() {

    private val _tabListLiveData = UnPeekLiveData<List<PhotoStudioTabItem>>( emptyList())
    val tabListLiveData: ProtectedUnPeekLiveData<List<PhotoStudioTabItem>>
        get() = _tabListLiveData
    /**
     * Starts at -1 as a no-selection value; findAndSelectTab only posts indexes that were found.
     */
    val scrollPositionLiveData = UnPeekLiveData<Int>(-1)

    var tabItems: List<PhotoStudioTabItem> = emptyList()

    var pendingSelection: EffectRequest? = null
        private set

    var tabNames: List<String> = emptyList()
    var selectedPosition = 0


    fun applyPendingTab() {
        pendingSelection?.let {
            findAndSelectTab(it)
            // 处理完毕后清空待处理状态
            setPendingTab(null)
        }
    }


    fun findAndSelectTab(request: EffectRequest) {
        if (tabItems.isEmpty()) {
            // 条件 B: 数据尚未加载，保存请求
            setPendingTab(request)
            return
        }
        // Example: tab ids [3, 7, 9] with classifyId 7 give position 1. classifyId 5 gives -1, so
        // nothing scrolls, yet the request is still dropped below.
        val position = tabItems.indexOfFirst { it.id == request.classifyId }

        if (position != -1) {
            // 条件 A: 执行跳转
            scrollPositionLiveData.postValue(position)
        }

        // 清空可能存在的旧pending
        setPendingTab(null)
    }

    fun loadTabs(forceRefresh: Boolean = false) {
        if (forceRefresh || tabItems.isEmpty()) {


            RetrofitHelper.request(
                StringDecoder.decode("", ""),
                TemplatePhotoStudioTabListRequest(),
                object : HttpCallback<HttpResult<TemplatePhotoStudioTabResponse>>() {
                    override fun onSuccess(result: HttpResult<TemplatePhotoStudioTabResponse>) {
                        val data = result.data
                        tabItems = data
                        tabNames = tabItems.map { it.name }
                        _tabListLiveData.postValue(data)
                        //异步加载数据完成后，执行跳转
                        applyPendingTab()
                    }
                }
            ) {
                // The failure path leaves pendingSelection set, so a parked request waits for a
                // later successful load.
                tabItems = emptyList()
                tabNames = emptyList()
                _tabListLiveData.postValue(emptyList())
            }
        } else {
            _tabListLiveData.postValue(tabItems)
        }
    }

    fun setPendingTab(request: EffectRequest?) {
        pendingSelection = request
    }


}
