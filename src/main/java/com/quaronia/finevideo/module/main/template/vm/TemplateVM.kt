/*
 * Loads two tab lists, face icons and photo studio tabs. Each list is cached once fetched and
 * re-posted from the cache unless a refresh is forced. A failed request posts an empty list and
 * leaves the cache unchanged, so a later load tries again. An event bus subscription turns tab
 * requests into (parent tab, child tab) selections. A request that can't be resolved before the
 * photo studio tabs arrive waits in pendingRequest until the page calls notifyTabsReady. The
 * subscription lasts as long as the view model and is disposed in onCleared.
 */
package com.quaronia.finevideo.module.main.template.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.TemplatePhotoStudioTabListRequest
import com.quaronia.finevideo.module.main.play_ways.bean.FaceIcon
import com.quaronia.finevideo.module.main.play_ways.bean.HomeResponse
import com.quaronia.finevideo.module.main.template.bean.PhotoStudioTabItem
import com.quaronia.finevideo.module.main.template.bean.TemplatePhotoStudioTabResponse
import com.quaronia.finevideo.module.main.template.bean.TemplateTabRequest
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import io.reactivex.disposables.Disposable
import unnamed.EffectRequest
import unnamed.EventBus
import unnamed.EventMessage
import unnamed.HttpCallback
import unnamed.SchedulerTransformer
import unnamed.StringDecoder

/**
 * 模板页: the two parent tabs' child tabs (0: AI play-way face icons, 1: photo studio tabs), and the
 * tab a request for this main tab (type 4) asks for, as (parent tab, child tab or -1).
 */
class TemplateVM : ViewModel() {

    private val faceIconList = MutableLiveData<List<FaceIcon>>()
    private val photoStudioTabList = MutableLiveData<List<PhotoStudioTabItem>>()
    private val tabSelection = UnPeekLiveData<Pair<Int, Int>>()

    private var faceIcons: List<FaceIcon>? = null
    private var photoStudioTabs: List<PhotoStudioTabItem>? = null
    /**
     * At most one request waits. A newer request replaces it when selectTab runs again.
     */
    private var pendingRequest: EffectRequest? = null

    private val tabRequests: Disposable = EventBus.getInstance().toObservable(EventMessage::class.java)
        .compose(SchedulerTransformer())
        .subscribe { event ->
            val request = event.data as? EffectRequest
            // Events are handled only when their code is 10034 and their data is an EffectRequest
            // with tabId 4. All other events are ignored.
            if (event.code == 10034 && request?.tabId == 4) selectTab(request)
        }

    fun getFaceIconList(): LiveData<List<FaceIcon>> = faceIconList

    fun getPhotoStudioTabList(): LiveData<List<PhotoStudioTabItem>> = photoStudioTabList

    fun getTabSelection(): LiveData<Pair<Int, Int>> = tabSelection

    fun loadFaceIcons() = refreshFaceIcons(false)

    fun refreshFaceIcons(force: Boolean) {
        val cached = faceIcons
        // A non-null cache is re-posted without a network call. Passing force skips the cache even
        // when it holds a list.
        if (!force && cached != null) {
            faceIconList.postValue(cached)
            return
        }
        RetrofitHelper.request(
            StringDecoder.decode("", ""),
            TemplateTabRequest(),
            object : HttpCallback<HttpResult<HomeResponse>>() {
                override fun onSuccess(result: HttpResult<HomeResponse>) {
                    faceIcons = result.data.faceIconList
                    faceIconList.postValue(result.data.faceIconList)
                }
            }
        ) {
            faceIconList.postValue(emptyList())
        }
    }

    fun loadPhotoStudioTabs() = refreshPhotoStudioTabs(false)

    fun refreshPhotoStudioTabs(force: Boolean) {
        val cached = photoStudioTabs
        if (!force && cached != null) {
            photoStudioTabList.postValue(cached)
            return
        }
        RetrofitHelper.request(
            StringDecoder.decode("", ""),
            TemplatePhotoStudioTabListRequest(),
            object : HttpCallback<HttpResult<TemplatePhotoStudioTabResponse>>() {
                override fun onSuccess(result: HttpResult<TemplatePhotoStudioTabResponse>) {
                    photoStudioTabs = result.data
                    photoStudioTabList.postValue(result.data)
                }
            }
        ) {
            photoStudioTabList.postValue(emptyList())
        }
    }

    /** The child tabs are built: a request that waited for them can be answered now. */
    fun notifyTabsReady() {
        // selectTab clears pendingRequest first, so a request that still can't be resolved is
        // stored again rather than lost.
        pendingRequest?.let { selectTab(it) }
    }

    /**
     * Selects the child tab of the request's classify among the face icons, else among the photo
     * studio tabs; while the photo studio tabs are not loaded it switches to them and waits.
     */
    private fun selectTab(request: EffectRequest) {
        pendingRequest = null
        // A null face icon list counts as no match (-1), so the search falls through to the photo
        // studio tabs.
        val faceIndex = faceIcons?.indexOfFirst { it.id == request.classifyId } ?: -1
        if (faceIndex != -1) {
            tabSelection.postValue(Pair(0, faceIndex))
            return
        }
        val photoTabs = photoStudioTabs
        if (photoTabs == null) {
            pendingRequest = request
            // The switch to parent tab 1 with child -1 is posted only when face icons are loaded,
            // which means the request is known not to be a face icon. If both lists are missing,
            // the request just waits. For example, if "x" is not among the face icons and the
            // photo tabs aren't loaded, (1, -1) is posted; once notifyTabsReady runs and "x" is
            // found at index 2, (1, 2) follows.
            if (faceIcons != null) tabSelection.postValue(Pair(1, -1))
            return
        }
        val photoIndex = photoTabs.indexOfFirst { it.id == request.classifyId }
        // An id found in neither list posts nothing, and the request is dropped.
        if (photoIndex != -1) tabSelection.postValue(Pair(1, photoIndex))
    }

    override fun onCleared() {
        tabRequests.dispose()
    }
}
