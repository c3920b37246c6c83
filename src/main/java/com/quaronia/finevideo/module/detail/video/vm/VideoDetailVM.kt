/*
 * Backs a video detail screen. It fetches a detail record over the network, downloads the material
 * file with progress reporting, and sends a collect request. Results reach observers through
 * read-only LiveData views of private mutable fields. Work runs off the main thread, so every
 * result goes through postValue. Loaded details can also be kept in a sparse cache keyed by
 * position.
 */
package com.quaronia.finevideo.module.detail.video.vm

import android.util.LongSparseArray
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeNetLife
import androidx.lifecycle.viewModelScope
import com.drake.net.Get
import com.drake.net.scope.AndroidScope
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.CollectRequest
import com.quaronia.finevideo.http.bean.VideoDetailRequest
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import com.quaronia.finevideo.mvp.model.VideoTemplateItem
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.mvp.model.db.UploadVideo
import java.io.File
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.litepal.LitePal
import unnamed.DownloadProgress
import com.quaronia.finevideo.module.detail.video.vm.DownloadProgressListener
import unnamed.HttpCallback
import unnamed.StringDecoder
import unnamed.isEmptyText
import unnamed.isNotEmptyText

class VideoDetailVM : ViewModel() {
    var position: Int = -1

    var templateId: String? = null

    var localPath: String? = null

    var filePath: String? = null

    var materialUrl: String? = null

    var detailResponse: VideoDetailResponse? = null

    var videoTitle: String? = null

    var favorited = false

    var showProgress = false

    var retryEnabled = true

    var downloading = false

    /**
     * Counted once when the ViewModel is built, then counted again on IO each time
     * setupDetailActivity runs.
     */
    var count = LitePal.count(UploadVideo::class.java)

    var scope: AndroidScope? = null

    var detailLoaded = false

    var fromCache = false

    private val detailLiveData = MutableLiveData<VideoDetailResponse>()

    val detail: LiveData<VideoDetailResponse>
        get() = detailLiveData

    var templateDetail: VideoDetailResponse? = null

    var templateName: String? = null

    var savedPath: String? = null

    private val collectStatus = MutableLiveData<Boolean>()

    val collectResult: LiveData<Boolean>
        get() = collectStatus

    private val indexLiveData = MutableLiveData<Int>()

    val downloadProgress: LiveData<Int>
        get() = indexLiveData

    private val downloadStatus = MutableLiveData<Boolean>()

    val downloadResult: LiveData<Boolean>
        get() = downloadStatus

    var currentDetail: VideoDetailResponse? = null

    var templateItems: ArrayList<VideoTemplateItem> = arrayListOf()

    var autoPlay = false

    var autoRefresh = true

    //detail缓存
    var detailCache = android.util.LongSparseArray<VideoDetailResponse>()

    var currentIndex: Int = 0

    //模板类视频直接视为有效，否则封面、视频id、模板id和素材地址都不能为空
    fun isValidDetail(
        data: VideoDetailResponse?,
        ): Boolean {
        // A null record is rejected before the type check.
        if (data == null) return false
        val isTemplate = isTemplateVideoType(data)
        // For example, videoType 2 with a blank cover still passes, but videoType 1 needs all four
        // fields non-empty.
        val hasComplete = data.coverUrl.isNotEmptyText() &&
                data.videoId.isNotEmptyText() &&
                data.videoTemplateId.isNotEmptyText() &&
                data.materialUrl.isNotEmptyText()
        return isTemplate || hasComplete
    }

    fun isTemplateVideoType(data: VideoDetailResponse?): Boolean {
        // With null data both comparisons are false, so the result is false.
        return data?.videoType == 2 || data?.videoType == 3
    }

    fun getDetailType(): Int {
        // For example, videoType 3 gives 3, while a null currentDetail or videoType 1 gives 1.
        return if (isTemplateVideoType(currentDetail)) 3 else 1
    }

    fun getDetailAt(index: Int): VideoDetailResponse? {
        val key = index.toLong()
        // The index is widened to a Long key, and a missing key yields null.
        return if (detailCache.indexOfKey(key) >= 0) detailCache.get(key) else null
    }

    fun cacheDetail(index: Int, data: VideoDetailResponse) {
        // Putting a detail at an index that is already cached replaces the earlier entry.
        detailCache.put(index.toLong(), data)
    }

    /**
     * The returned Job finishes once the count is done and the request coroutine has been started,
     * so it does not wait for the detail.
     */
    fun setupDetailActivity(templateId: String?): Job = viewModelScope.launch(Dispatchers.IO) {
        count = LitePal.count(UploadVideo::class.java)
        getVideoDetail(templateId)
    }

    fun getVideoDetail(param: String?): Job = viewModelScope.launch(Dispatchers.IO) {
        // With no id, nothing is posted and detail observers get no update.
        if (param.isEmptyText()) return@launch
        RetrofitHelper.post(
            StringDecoder.decode("", ""),
            VideoDetailRequest(param!!, 1),
            object : HttpCallback<HttpResult<VideoDetailResponse>>() {
                override fun onSuccess(result: HttpResult<VideoDetailResponse>) {
                    detailLiveData.postValue(result.data)
                }
            }, { detailLiveData.postValue(null) }
        )
    }

    /**
     * Only success posts true, and a failure is just printed, so collectResult never receives
     * false.
     */
    fun collect(templateId: String, type: Int) {
        RetrofitHelper.post(
            StringDecoder.decode("", ""),
            CollectRequest(templateId, type),
            object : HttpCallback<HttpResult<*>>() {
                override fun onSuccess(result: HttpResult<*>) {
                    collectStatus.postValue(true)
                }
            }, { it.printStackTrace() }
        )
    }

    /**
     * Returns the scope so the caller can cancel the download.
     */
    fun downloadMaterial(): AndroidScope {
        return scopeNetLife {
            // If either the URL or the destination is missing, the block does nothing and
            // downloadResult gets no value.
            if (materialUrl.isNotEmptyText() && filePath.isNotEmptyText()) {
                val url = materialUrl!!
                Get<File>(url) {
                    setDestinationFileName(filePath!!)
                    setDownloadListener(object : DownloadProgressListener() {
                        override fun onProgressChanged(progress: DownloadProgress) {
                            indexLiveData.postValue(progress.percent())
                        }
                    })
                    setDownloadMd5Verify()
                }.await()
                // This is reached only after await returns, so the download and its MD5 check have
                // both finished.
                downloadStatus.postValue(true)
            }
        }.catch {
            // Any exception in the block, including a failed download or a failed verification,
            // posts false.
            downloadStatus.postValue(false)
        }
    }
}
