/*
 * Shows the signed-in user's history videos in a three-column grid with pull-to-refresh and
 * load-more paging, and lets the user download, delete or preview each item. Page requests go from
 * loadVideos to MiVideoPresenter, and the replies come back through onHttpResult, where each
 * branch is keyed by an action string and updates the adapter, the refresh layout or the selected
 * item. An item click first stores selectedVideo and selectedPosition, and the later download,
 * save, delete and like replies all act on that pair. Flags set along the way decide which
 * EventBus messages onDestroy posts.
 */
package com.quaronia.finevideo.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseMvpActivity
import com.quaronia.finevideo.http.bean.LikeInfoResponse
import com.quaronia.finevideo.http.bean.UserVideoRequest
import com.quaronia.finevideo.http.bean.VideoDownLoadRequest
import com.quaronia.finevideo.http.bean.VideoDownResponse
import com.quaronia.finevideo.http.bean.VideosByDataResponse
import com.quaronia.finevideo.mvp.model.bean.IHttpResult
import com.quaronia.finevideo.mvp.model.db.UploadVideo
import com.quaronia.finevideo.mvp.presenter.MiVideoPresenter
import com.quaronia.finevideo.ui.adapter.HistoryVideoAdapter
import com.quaronia.finevideo.utils.FileUtils
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.activity_history_creation.*
import java.io.File
import java.util.ArrayList
import java.util.Date
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import unnamed.EventTracker
import unnamed.PresenterContract
import unnamed.Logger
import unnamed.ClickUtils
import unnamed.EventBus
import unnamed.EventMessage
import unnamed.StringDecryptor
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import unnamed.UserSessionManager
import unnamed.SensorsTracker

class HistoryCreationActivity : BaseMvpActivity(), PresenterContract.ResultListener,
    BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener, OnRefreshListener,
    OnRefreshLoadMoreListener {

    /**
     * Created and attached in initViews before the first loadVideos call, because every request
     * from this screen goes through it.
     */
    lateinit var presenter: MiVideoPresenter

    private val disposables = CompositeDisposable()

    private var videoAdapter: HistoryVideoAdapter? = null
    /**
     * Page number for the next request: reset to 1 on refresh and after a delete, and incremented
     * on load-more.
     */
    private var currentPage = 1
    /**
     * Sent as the page size with every request.
     */
    private var pageSize = 30

    //当前操作的视频
    private var selectedVideo: VideosByDataResponse.VideoListBean.VideosBean? = null
    /**
     * The delete reply is ignored while this is -1, and that branch sets it back to -1 before it
     * reloads.
     */
    private var selectedPosition = -1 //当前选中点击的位置
    /**
     * The last page reply, kept so that showError can restore the no-more-data state from its
     * isHasNext.
     */
    private var videosResponse: VideosByDataResponse? = null
    private var videoCount = 0

    //视频总的观看次数
    private var visitCount = 0

    //是否需要更新数据标识
    private var isDataChanged = false

    //视频下载保存路径
    var downloadFilePath: String? = null

    //是否提交导出标识
    private var hasExportedToCreation = false

    override fun initViews(savedInstanceState: Bundle?) {
        presenter=MiVideoPresenter()
        attachPresenter(this,presenter)

        tv_title.text = getString(R.string.title_my_history)
        // The empty view starts hidden and is shown only when a page reply has no video groups or
        // a delete leaves the list empty.
        val emptyView: View = View.inflate(this, R.layout.layout_mine_child_common_empty, null)
        refresh_layout.setOnRefreshListener(this)
        refresh_layout.setOnLoadMoreListener(this)
        refresh_layout.setHeaderHeight(90f)
        refresh_layout.setEnableAutoLoadMore(true)
        refresh_layout.setEnableLoadMore(true)
        videoAdapter = HistoryVideoAdapter(R.layout.item_my_history, ArrayList())
        rv_my_creation.layoutManager = GridLayoutManager(this, 3)
        // With no item animator, notifyItemChanged redraws the row in place without a change
        // animation.
        rv_my_creation.setItemAnimator(null);
        videoAdapter?.emptyView = emptyView
        videoAdapter?.emptyView?.visibility = View.GONE
        rv_my_creation.setHasFixedSize(true)
        // Binding lets the adapter manage its empty view and header inside this RecyclerView.
        videoAdapter?.bindToRecyclerView(rv_my_creation)
        videoAdapter?.setOnItemChildClickListener(this)
        loadVideos(currentPage)
        iv_back.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            //返回
            com.obbetor.camera.R.id.iv_back -> {
                closePage()
            }
        }
    }

    override fun onDestroy() {
        // Clears the disposables, then posts the messages for any flags set during this screen's
        // life, before the base class is destroyed.
        disposables.clear()
        if (hasExportedToCreation) {
            EventBus.getDefault().post(EventMessage(10011))
            EventBus.getDefault().post(EventMessage(10010))
        }
        if (isDataChanged) {
            EventBus.getDefault().post(EventMessage(10012))
        }
        super.onDestroy()
    }
    override fun onHttpResult(
        action: String,
        response: IHttpResult<*>
    ) {
        when(action){
            StringDecryptor.decrypt("", "") -> {
                // Page reply: the groups in videoList are flattened into one list, and groups with
                // empty videos are skipped.
                val result = response.data as VideosByDataResponse
                videosResponse = result
                videoCount = result.videoCount
                visitCount = result.visitCount
                if (isNotEmpty(result.videoList)) {
                    val videos = ArrayList<VideosByDataResponse.VideoListBean.VideosBean>()
                    for (videoBean in result.videoList) {
                        if (isNotEmpty(videoBean.videos)) {
                            videos.addAll(videoBean.videos)
                        }
                    }
                    // Page 1 installs the header again and replaces the whole list. Later pages
                    // are appended, so refreshing after three pages of 30 replaces 90 items with
                    // the new 30.
                    if (result.currPage == 1) {
                        val view = LayoutInflater.from(
                            appContext
                        ).inflate(R.layout.layout_my_creation_header, null)
                        val tv = view.findViewById<TextView>(R.id.tv_header)!!
                        tv.text = appContext.getString(R.string.text_mini_program_tip)
                        videoAdapter?.setHeaderView(view)
                        videoAdapter?.setNewData(videos)
                    } else {
                        videoAdapter?.addData(videos)
                    }
                } else {
                    // A reply with no groups clears the list whatever page it is for.
                    videoAdapter?.setNewData(ArrayList())
                    videoAdapter?.emptyView!!.visibility = View.VISIBLE
                }
                refresh_layout.finishRefresh()
                refresh_layout.finishLoadMore()
                // When isHasNext is false, load-more stops, so onLoadMore is not called again
                // until a refresh.
                refresh_layout.setNoMoreData(!result.isHasNext)
                if (!result.isHasNext) {
                    refresh_layout.finishLoadMoreWithNoMoreData()
                    refresh_layout.finishLoadMore(true)
                }
            }
            //下载模板成功拿到下载地址存入
            StringDecryptor.decrypt("", "") -> {
                val downloadResponse = response.data as VideoDownResponse
                // With a blank URL the toast is shown and no file is requested.
                if (TextUtils.isEmpty(downloadResponse.downloadUrl)) {
                    showToast(R.string.toast_video_no_down)
                    return
                }
                // The path is the video folder, the id and a suffix, and it matches the directory
                // and name passed to downloadFile below. This lets the finish branch find the
                // file.
                downloadFilePath =
                    FileUtils.getVideoDir() + File.separator + selectedVideo?.getId() + StringDecryptor.decrypt("", "")
                presenter.downloadFile(
                    downloadResponse.downloadUrl,
                    File(FileUtils.getVideoDir()),
                    selectedVideo?.getId() + StringDecryptor.decrypt("", "")
                )
            }
            StringDecryptor.decrypt("", "") -> {
                //下载完成
                if (!File(downloadFilePath!!).exists()) return
                val video = selectedVideo ?: return
                Logger.log(StringDecryptor.decrypt("", "") + downloadFilePath)
                val uploadVideo = UploadVideo()
                uploadVideo.title = video.getName()
                uploadVideo.filePath = downloadFilePath
                uploadVideo.coverUrl = video.getCoverUrl()
                uploadVideo.fileName =
                    downloadFilePath?.substring(downloadFilePath!!.indexOf(StringDecryptor.decrypt("", "")) + 1)
                uploadVideo.templateId = video.getVideoTemplateId()
                uploadVideo.createDate = Date()
                uploadVideo.needPonit = true
                // The flag and toast are set in the async save callback, not when the save starts.
                uploadVideo.saveAsync()?.listen { success ->
                    hasExportedToCreation = true
                    showToast(com.quaronia.finevideo.R.string.text_export_to_creation)
                }
            }
            StringDecryptor.decrypt("", "") -> {
                // The delete branch does nothing for a nonzero response code or when no item is
                // selected.
                if (response.code != 0 || selectedPosition == -1) return
                val videos: List<VideosByDataResponse.VideoListBean.VideosBean> =
                    videoAdapter!!.data
                // This checks the list as it stands before the reload; the reload below then
                // fetches page 1 again so the grid matches the server.
                if (videos.isEmpty()) {
                    videoAdapter!!.emptyView!!.visibility = View.VISIBLE
                }
                selectedPosition = -1
                currentPage = 1
                loadVideos(currentPage)
                isDataChanged = true
            }
            StringDecryptor.decrypt("", "") -> {
                // Stores the like users on the selected item and redraws only the row at
                // selectedPosition.
                val likeInfoResponse = response.data as LikeInfoResponse
                selectedVideo?.setAllLikeUser(likeInfoResponse.likeUser)
                selectedVideo?.setShowAllUser(true)
                if (videoAdapter == null) return
                videoAdapter!!.notifyItemChanged(selectedPosition)
            }
        }
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {
        // Repeated taps within the fast-click window are dropped before any state changes.
        if (ClickUtils.isFastClick()) return
        if (adapter == null) return
        //处理不同的Item事件，比如:下载、删除、预览
        selectedVideo = adapter.getItem(position) as VideosByDataResponse.VideoListBean.VideosBean
        selectedPosition = position
        when (view?.id) {
            //下载模板
            R.id.tv_mine_download -> {
                // The check uses getVideoId, while the request below sends getId.
                if (TextUtils.isEmpty(selectedVideo?.getVideoId())){
                    showToastText(getString(R.string.text_no_file))
                    return
                }
                presenter.requestDownload(
                    VideoDownLoadRequest(
                        selectedVideo!!.getId(),
                        false,
                        false
                    )
                )
                EventTracker.trackClick(
                    StringDecryptor.decrypt("", ""),
                    StringDecryptor.decrypt("", ""),
                    ""
                )
            }
            //删除模板
            R.id.tv_mine_delete -> {
                // The delete request is sent from the dialog's positive callback, so cancelling
                // leaves everything unchanged.
                showConfirmDialog(
                    StringDecryptor.decrypt("", ""),
                    StringDecryptor.decrypt("", ""),
                    { _, _ ->
                        if (!hasLocalCopy(selectedVideo!!.getId())) {
                            presenter.deleteVideo(selectedVideo!!.getId())
                            SensorsTracker.trackTemplateOperate(
                                selectedVideo?.getId(),
                                1,
                                selectedVideo?.getName(),
                                selectedVideo!!.getProgressState()
                            )
                        }
                    },
                    StringDecryptor.decrypt("", ""),
                    null
                )
                EventTracker.trackClick(
                    StringDecryptor.decrypt("", ""),
                    StringDecryptor.decrypt("", ""),
                    ""
                )
            }
            //预览模板
            R.id.iv_mine_cover -> {
                val intent = Intent(this, FullPlayActivity::class.java)
                intent.putExtra(StringDecryptor.decrypt("", ""), selectedVideo!!.getVideoId())
                intent.putExtra(StringDecryptor.decrypt("", ""), selectedVideo!!.getCoverUrl())
                intent.putExtra(StringDecryptor.decrypt("", ""), selectedVideo!!.getId())
                openActivity(intent)
                EventTracker.trackClick(
                    StringDecryptor.decrypt("", ""),
                    StringDecryptor.decrypt("", ""),
                    ""
                )
            }
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Moves to the next page; the reply's currPage being above 1 makes onHttpResult append
        // instead of replace.
        currentPage++
        loadVideos(currentPage)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        currentPage = 1
        loadVideos(currentPage)
    }

    override fun showError(msg: String) {
        //请求数据出错需要停止刷新
        refresh_layout.finishRefresh()
        refresh_layout.finishLoadMore()
        // Before any page has loaded, the no-more-data state is left unchanged.
        if (videosResponse != null) {
            refresh_layout.setNoMoreData(!videosResponse!!.isHasNext)
            if (!videosResponse!!.isHasNext) {
                refresh_layout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    /**
     * 加载用户视频
     *
     * @param page 页码
     */
    private fun loadVideos(page: Int) {
        val userId = UserSessionManager.getUserId()
        // When no user id is available, no request is sent.
        userId?.let { presenter.loadUserVideos(UserVideoRequest(page = page, userId = it,pageSize = pageSize)) }
    }

    /** Whether the video's file is already downloaded into the video folder. */
    private fun hasLocalCopy(id: String?): Boolean {
        if (id.isNullOrEmpty()) return false
        // listFiles returns null when the folder is missing or unreadable, which gives false. For
        // example, id "abc" matches "abc.mp4".
        return File(FileUtils.getVideoDir()).listFiles { file -> file.nameWithoutExtension == id }?.isNotEmpty() == true
    }

    override fun getLayoutId() = R.layout.activity_history_creation

    override fun getSensorEventId() = getString(R.string.sensor_event_id_history_creation)

    override fun getSensorTitle() = getString(R.string.sensor_title_history_creation)

    /**
     * No extra tracking data is added for this screen.
     */
    override fun getSensorExtra(): String? = null
}
