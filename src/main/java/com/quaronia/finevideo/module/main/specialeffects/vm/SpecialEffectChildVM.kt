/*
 * Keeps the face-icon list for an effects screen and turns an EffectRequest into an icon index to
 * scroll to. loadFaceIcons reposts the cached faceIcons only when useCache is true and the list is
 * non-empty. Otherwise it fetches, stores the icons and their names, publishes them through
 * faceIconsLiveData and calls applyPendingSelection. findAndSelectIcon matches classifyId against
 * icon ids and, while no icons are loaded, parks the request in pendingSelection for that replay.
 */
package com.quaronia.finevideo.module.main.specialeffects.vm

import androidx.lifecycle.ViewModel
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.module.main.play_ways.bean.FaceIcon
import com.quaronia.finevideo.module.main.play_ways.bean.HomeResponse
import com.quaronia.finevideo.module.main.template.bean.TemplateTabRequest
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import unnamed.EffectRequest
import unnamed.HttpCallback
import unnamed.StringDecoder

class SpecialEffectChildVM : ViewModel() {


    private val _faceIconsLiveData = UnPeekLiveData<List<FaceIcon>>( emptyList())
    val faceIconsLiveData: ProtectedUnPeekLiveData<List<FaceIcon>>
        get() = _faceIconsLiveData
    var faceIcons: List<FaceIcon> = emptyList()

    /**
     * -1 is the initial no-scroll value; only found indexes are posted.
     */
    val scrollPositionLiveData =UnPeekLiveData<Int>(-1)


    var selectedPosition = 0
    var faceIconNames: List<String> = emptyList()

    private var pendingSelection: EffectRequest? = null

    fun getPendingSelection(): EffectRequest? = pendingSelection

    fun applyPendingSelection() {
        pendingSelection?.let {
            findAndSelectIcon(it)
            // 处理完毕后清空待处理状态
            setPendingSelection(null)
        }
    }

    fun findAndSelectIcon(request: EffectRequest) {
        if (faceIcons.isEmpty()) {
            // 条件 B: 数据尚未加载，保存请求
            setPendingSelection(request)
            return
        }
        // Example: icon ids [4, 8] with classifyId 8 give position 1; an unknown id gives -1 and
        // no scroll.
        val position = faceIcons.indexOfFirst { it.id == request.classifyId }

        if (position != -1) {
            // 条件 A: 执行跳转
            scrollPositionLiveData.postValue(position)
        }

        // 清空可能存在的旧pending
        setPendingSelection(null)
    }

    fun loadFaceIcons(useCache: Boolean = false) {
        // With the default useCache = false, every call goes to the network, even when icons are
        // already held.
        if (useCache && faceIcons.isNotEmpty()) {
            _faceIconsLiveData.postValue(faceIcons)
            return
        }

        RetrofitHelper.request(
            StringDecoder.decode("", ""),
            TemplateTabRequest(),
            object : HttpCallback<HttpResult<HomeResponse>>() {
                override fun onSuccess(result: HttpResult<HomeResponse>) {
                    faceIcons = result.data.faceIconList
                    faceIconNames = faceIcons.map { it.name }
                    _faceIconsLiveData.postValue(result.data.faceIconList)

                    //异步加载数据完成后，执行跳转
                    applyPendingSelection()
                }
            }
        ) {
            // On failure the cache is emptied, so later findAndSelectIcon calls park requests
            // again instead of scrolling.
            faceIconNames = emptyList()
            faceIcons = emptyList()
            _faceIconsLiveData.postValue(emptyList())
        }
    }
    fun setPendingSelection(request: EffectRequest?) {
        pendingSelection = request
    }


}
