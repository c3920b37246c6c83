/*
 * Holds paging state and results for a screen that shows either a material list or pages of video
 * templates, chosen by isShowList. restoreArguments should run before the first launchFetch,
 * because classify and isShowList decide which request is built. launchFetch runs the chosen
 * request on the IO dispatcher; load-more raises page first, and a failed video request rolls it
 * back. Video results are posted as first-page or extra-page lists, collected in videoTemplates,
 * and followed by loadResult and noMoreData.
 */
package com.quaronia.finevideo.module.main.template.vm

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.VideoListRequest
import com.quaronia.finevideo.http.bean.VideoListResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResultList
import com.quaronia.finevideo.mvp.model.bean.NewMaterialList
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import unnamed.HttpCallback
import unnamed.StringDecoder

class PhotoShowListVM : ViewModel(), BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Pages start at 1.
     */
    var page: Int = 1


    var category: String = ""
    private var classify: String = ""
    private val _noMoreData = UnPeekLiveData<Boolean>()
    private val _loadResult = UnPeekLiveData<Boolean>()
    private val _firstPageVideos = UnPeekLiveData<List<VideoItem>>()
    private val _moreVideos = UnPeekLiveData<List<VideoItem>>()
    private val _errorMessage = UnPeekLiveData<String>()
    private val _materials = MutableLiveData<List<NewMaterialList>>()
    /**
     * Every video template loaded so far; it is cleared only when page 1 returns a non-empty list.
     */
    val videoTemplates = ArrayList<VideoItem>()

    /**
     * When true, launchFetch requests materials and ignores page.
     */
    var isShowList = false

    val noMoreData: ProtectedUnPeekLiveData<Boolean>
        get() = _noMoreData

    val loadResult: ProtectedUnPeekLiveData<Boolean>
        get() = _loadResult

    val firstPageVideos: ProtectedUnPeekLiveData<List<VideoItem>>
        get() = _firstPageVideos

    val moreVideos: ProtectedUnPeekLiveData<List<VideoItem>>
        get() = _moreVideos

    val errorMessage: ProtectedUnPeekLiveData<String>
        get() = _errorMessage

    val materials: LiveData<List<NewMaterialList>>
        get() = _materials

    /**
     * A missing key leaves an empty string or false.
     */
    fun restoreArguments(bundle: Bundle) {
        category = bundle.getString(StringDecoder.decode("", ""), "")
        classify = bundle.getString(StringDecoder.decode("", ""), "")

        isShowList = bundle.getBoolean(StringDecoder.decode("", ""), false)
    }


    /**
     * Raises the page before fetching; if the request fails, fetchVideoList lowers it again.
     */
    override fun onLoadMoreRequested() {
        page++
        launchFetch()
    }


    /**
     * Passing refresh=true resets page to 1 and asks for a shuffled list; on the material path the
     * flag has no effect.
     */
    fun launchFetch(refresh: Boolean = false): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            if (isShowList) {
                fetchMaterials()
            } else {
                fetchVideoList(refresh)
            }
        }
    }

    private fun createMaterialRequest() =
        VideoListRequest(classify, 3)

    /**
     * Posts an empty list when data is null or the request fails, so observers always receive a
     * value.
     */
    private fun fetchMaterials() {
        RetrofitHelper.requestAsync(StringDecoder.decode("", ""), createMaterialRequest(), object :
            HttpCallback<HttpResultList<List<NewMaterialList>>>() {
            override fun onSuccess(data: HttpResultList<List<NewMaterialList>>) {
                // 处理 materials 数据
                if (data.data != null) {
                    _materials.postValue(data.data)
                } else {
                    _materials.postValue(ArrayList())
                }
            }
        }, { result ->
            _materials.postValue(ArrayList())
        })
    }


    private fun fetchVideoList(shuffle: Boolean = false) {
        // 第一次加载页面
        if (shuffle) {
            page = 1
        }
        val req = VideoListRequest(page, PAGE_SIZE).apply {
            // classify is sent only when it is non-empty and differs from the decoded constant;
            // otherwise the field is null.
            this.classify = this@PhotoShowListVM.classify.takeIf {
                it != StringDecoder.decode("", "") && it.isNotEmpty()
            }
            shuffleStatus = if (shuffle) 1 else 0
            showList = false
        }

        // 调用 Retrofit 使用回调获取数据
        RetrofitHelper.requestAsync(
            StringDecoder.decode("", ""), req, object : HttpCallback<HttpResultList<VideoListResponse>>() {
                override fun onSuccess(dto: HttpResultList<VideoListResponse>) {
                    val list = dto.data.videos
                    // For an empty result nothing is posted, not even loadResult or noMoreData.
                    if (list.isNullOrEmpty()) {
                        return
                    }
                    if (page == 1) videoTemplates.clear()
                    list.forEach {
                        // 防止接口返回的videoTemplates为空
                        if (it.videoTemplates.isNullOrEmpty()) return@forEach

                        // Each entry posts its own list; postValue keeps only the latest value if
                        // several are posted before the main thread runs.
                        if (page == 1) {
                            _firstPageVideos.postValue(it.videoTemplates)
                        } else {
                            _moreVideos.postValue(it.videoTemplates)
                        }

                        videoTemplates.addAll(it.videoTemplates)
                    }

                    _loadResult.postValue(true)
                    // noMoreData is the inverse of isHasNext.
                    _noMoreData.postValue(!dto.data.isHasNext)
                }
            }, { throwable ->
                if (page > 1) page--
                throwable.localizedMessage
                    ?.let { _errorMessage.postValue(it) }
                // loadResult is false on every failure, while errorMessage is posted only when the
                // throwable has a message.
                _loadResult.postValue(false)
            })
    }

    companion object {

        /**
         * Items requested per video page.
         */
        private const val PAGE_SIZE = 50
    }
}
