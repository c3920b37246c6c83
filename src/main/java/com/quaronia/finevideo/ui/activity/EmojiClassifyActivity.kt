/*
 * Shows one category's templates as a paged three-column grid, loaded through DiyPresenter, and
 * lets the user export a template's cover file, share it to WeChat or QQ, or open it for editing.
 * Refresh sets pageIndex back to 1 and load-more raises it by one. Both go through loadVideoList,
 * and onHttpResult fills two lists, videoItems for the adapter and templateItems for the picker,
 * in the same order. A tapped cell opens GalleryPicker at that position. Its share and export
 * callbacks call startDownload with a tag, and taskEnd reads that tag back after broadcasting the
 * finished file's path.
 */
package com.quaronia.finevideo.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.SpeedCalculator
import com.liulishuo.okdownload.core.breakpoint.BlockInfo
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseActivity
import com.quaronia.finevideo.http.bean.VideoListRequest
import com.quaronia.finevideo.http.bean.VideoListResponse
import com.quaronia.finevideo.mvp.model.bean.DiyTemplateItem
import com.quaronia.finevideo.mvp.model.bean.IHttpResult
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import com.quaronia.finevideo.mvp.presenter.DiyPresenter
import com.quaronia.finevideo.ui.adapter.DiyListAdapter
import com.quaronia.finevideo.ui.widget.GirdItemDecoration
import com.quaronia.finevideo.utils.FileUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import java.io.File
import unnamed.DiyCallbacks
import unnamed.EventTracker
import unnamed.GalleryPicker
import unnamed.ScreenUtils
import unnamed.SensorsTracker
import unnamed.ShareHelper
import unnamed.StringDecoder
import unnamed.TemplateActionListener

/**
 * Every callback lands on this one instance: presenter errors and results, pull-to-refresh,
 * load-more and grid clicks.
 */
class EmojiClassifyActivity : BaseActivity(), DiyCallbacks.ErrorListener, OnRefreshListener,
    OnLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Set in initViews and only read by the QQ branch of taskEnd; reading it before initViews
     * throws UninitializedPropertyAccessException.
     */
    lateinit var shareApi: UMShareAPI
    private var adapter: DiyListAdapter? = null
    /**
     * Holds only the most recent task; each startDownload overwrites it without cancelling an
     * earlier task, which keeps reporting to the same listener.
     */
    private var downloadTask: DownloadTask? = null

    /**
     * Read from the launching intent and sent with every list request; stays null if the extra is
     * absent.
     */
    private var categoryId: String? = null
    private var categoryName: String? = null

    /**
     * Page numbers start at 1, and onHttpResult clears both lists only when this is 1.
     */
    private var pageIndex = 1
    private val pageSize = 30

    /**
     * Created on first use, which is the first loadVideoList call from initViews.
     */
    private val emojiPresenter by lazy {
        DiyPresenter()
    }

    /**
     * Kept parallel to templateItems: index i in both is the same template, so an adapter position
     * can be handed to GalleryPicker as an index into templateItems.
     */
    private val videoItems = ArrayList<VideoItem>()
    private val templateItems = ArrayList<DiyTemplateItem>()

    override fun getLayoutId(): Int {
        return R.layout.activity_emoji_classify
    }

    /**
     * Stops both the refresh and load-more indicators so a failed request does not leave the
     * layout spinning.
     */
    override fun showRefreshError(s: String) {
        val swipeLayout = findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        if (swipeLayout != null) {
            swipeLayout.finishRefresh()
            swipeLayout.finishLoadMore()
        }
    }

    override fun getSensorEventId(): String? {
        return getString(R.string.sensor_event_id_category)
    }

    override fun getSensorTitle(): String? {
        return getString(R.string.sensor_title_category)
    }

    override fun getPageTitle(): String? {
        return getString(R.string.title_video_collection)
    }

    /**
     * Shared by every task started here; all callbacks except taskEnd do nothing.
     */
    private val downloadListener: DownloadListener4WithSpeed =
        object : DownloadListener4WithSpeed() {
            override fun taskStart(task: DownloadTask) {}

            override fun connectStart(
                task: DownloadTask,
                blockIndex: Int,
                requestHeaderFields: MutableMap<String, MutableList<String>>
            ) {
            }

            override fun connectEnd(
                task: DownloadTask,
                blockIndex: Int,
                responseCode: Int,
                responseHeaderFields: MutableMap<String, MutableList<String>>
            ) {
            }

            override fun infoReady(
                task: DownloadTask,
                info: BreakpointInfo,
                fromBreakpoint: Boolean,
                model: Listener4SpeedAssistExtend.Listener4SpeedModel
            ) {
            }

            override fun progressBlock(
                task: DownloadTask,
                blockIndex: Int,
                currentBlockOffset: Long,
                blockSpeed: SpeedCalculator
            ) {
            }

            override fun progress(task: DownloadTask, currentOffset: Long, taskSpeed: SpeedCalculator) {}

            override fun blockEnd(task: DownloadTask, blockIndex: Int, info: BlockInfo?, blockSpeed: SpeedCalculator) {}

            override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?, taskSpeed: SpeedCalculator) {
                // Success needs both a COMPLETED cause and a file; any other cause, such as an
                // error or cancel, shows the failure toast.
                if (cause == EndCause.COMPLETED && task.file != null) {
                    if (task.file != null && !task.file!!.exists()) {
                        showToast(R.string.toast_expression_download_fail)
                        return
                    }

                    // The same absolute path is broadcast for scanning and then handed to the
                    // share helpers.
                    val filePath: String? = task.file?.absolutePath
                    if (isEmptyString(filePath)) {
                        showToast(R.string.toast_expression_download_fail)
                        return
                    } else {
                        notifyMediaScan(filePath!!)
                    }

                    // The tag tells what the download was started for: export, WeChat share or QQ share
                    if (task.tag == 2000) {
                        // Tag 2000 comes from onExport, 2001 from onShareWeixin and 2005 from
                        // onShareQq; any other tag does nothing after the broadcast.
                        showToast(R.string.toast_export_video_success)
                    } else if (task.tag == 2001) {
                        val appName = getString(R.string.app_name)
                        ShareHelper.shareEmojiToWeixin(
                            this@EmojiClassifyActivity,
                            filePath, appName, appName
                        )
                    } else if (task.tag == 2005) {
                        ShareHelper.shareImageFile(
                            this@EmojiClassifyActivity,
                            shareApi, SHARE_MEDIA.QQ, File(filePath)
                        )
                    }
                } else {
                    showToast(R.string.toast_expression_download_fail)
                }
            }
        }

    override fun initViews(savedInstanceState: Bundle?) {
        shareApi = UMShareAPI.get(this)
        // Both extra keys come from StringDecoder; categoryName falls back to an empty string, so
        // the non-null assertion below cannot fail.
        categoryId = intent.getStringExtra(StringDecoder.decrypt("", ""))
        categoryName = intent.getStringExtra(StringDecoder.decrypt("", "")) ?: ""
        initTitle(categoryName!!, getString(R.string.title_expression_collection))
        // Starts empty; rows arrive later through setNewData in onHttpResult.
        adapter = DiyListAdapter(categoryName, ArrayList())

        val recyclerView = findViewById<RecyclerView>(R.id.rv_emoji)!!
        // The item decoration below is given the same column count of 3, so the two must be
        // changed together.
        recyclerView.layoutManager = GridLayoutManager(this, 3)
        recyclerView.addItemDecoration(
            GirdItemDecoration(
                ScreenUtils.dp2px(18f),
                ScreenUtils.dp2px(12f),
                ScreenUtils.dp2px(13f),
                ScreenUtils.dp2px(18f),
                3
            )
        )
        adapter?.bindToRecyclerView(recyclerView)

        adapter?.onItemClickListener = this
        val swipeLayout = findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        if (swipeLayout != null) {
            swipeLayout.setEnableOverScrollBounce(false)
            swipeLayout.setEnableOverScrollDrag(false)
            swipeLayout.setOnRefreshListener(this)
            swipeLayout.setOnLoadMoreListener(this)
            swipeLayout.setHeaderHeight(90f)
            swipeLayout.setEnableAutoLoadMore(true)
            swipeLayout.setEnableLoadMore(true)
        }
        // First request, for page 1.
        loadVideoList()
    }

    /**
     * A blank URL or output path returns silently: no task and no toast. Otherwise the tag is
     * stored on the task so taskEnd can pick its action. setPassIfAlreadyCompleted(false) makes
     * the library fetch the file again even if a finished copy is already at that path.
     */
    private fun startDownload(
        downloadUrl: String,
        fileOutUrl: String,
        tag: Int
    ) {
        if (isEmptyString(downloadUrl)
            || isEmptyString(fileOutUrl)
        ) {
            return
        }
        downloadTask = DownloadTask.Builder(downloadUrl, File(fileOutUrl))
            .setMinIntervalMillisCallbackProcess(20)
            .setPassIfAlreadyCompleted(false)
            .build()
        downloadTask?.tag = tag
        downloadTask?.enqueue(downloadListener)
    }

    /**
     * Prefixes the decoded string to the file path to build the Uri, then broadcasts an intent
     * whose action is also decoded.
     */
    private fun notifyMediaScan(data: String) {
        val uri = Uri.parse(StringDecoder.decrypt("", "") + data)
        val intent = Intent(StringDecoder.decrypt("", ""))
        intent.data = uri
        sendBroadcast(intent)
    }

    override fun onItemClick(adapter_: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Ignores clicks with no adapter or a position outside the current data.
        if (adapter_ == null || position < 0 || position >= adapter_.itemCount) {
            return
        }
        // Adapter data are VideoItem rows; this one is used only by the tracking call in onEdit.
        val videoItem = adapter_.data[position] as VideoItem
        GalleryPicker.getInstance().show(
            this@EmojiClassifyActivity,
            findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!,
            templateItems,
            position,
            object : TemplateActionListener {
                override fun onShareWeixin(item: DiyTemplateItem?) {
                    if (isNotEmptyString(item?.coverUrl)) {
                        val fileDownUrl = item?.coverUrl!!
                        // The file name is the text after the last '/', so "a/b/cat.gif" gives
                        // "cat.gif"; with no '/' the index is -1 and the whole URL becomes the
                        // name. Covers with the same name share one output path.
                        val fileName = fileDownUrl.substring(fileDownUrl.lastIndexOf('/') + 1)
                        val fileOutPath =
                            FileUtils.getDownloadDir() + File.separator + fileName
                        startDownload(fileDownUrl, fileOutPath, 2001)
                        // Fires right after the download is queued, before its outcome is known.
                        SensorsTracker.trackTemplateShare(
                            getSensorTitle()!!,
                            StringDecoder.decrypt("", ""),
                            "",
                            item!!.id,
                            5,
                            item.name,
                            categoryName,
                            3
                        )
                    }
                }

                override fun onShareQq(item: DiyTemplateItem?) {
                    if (isNotEmptyString(item?.coverUrl)) {
                        // Same download path as the WeChat case; only the tag 2005 differs,
                        // sending the finished file to QQ through shareApi.
                        val fileDownUrl = item?.coverUrl!!
                        val fileName = fileDownUrl.substring(fileDownUrl.lastIndexOf('/') + 1)
                        val fileOutPath =
                            FileUtils.getDownloadDir() + File.separator + fileName
                        startDownload(fileDownUrl, fileOutPath, 2005)

                        SensorsTracker.trackTemplateShare(
                            getSensorTitle()!!,
                            StringDecoder.decrypt("", ""),
                            "",
                            item!!.id,
                            5,
                            item.name,
                            categoryName,
                            3
                        )
                    }
                }

                override fun onExport(item: DiyTemplateItem?) {
                    if (isNotEmptyString(item?.coverUrl)) {
                        val fileDownUrl = item?.coverUrl!!
                        val fileName = fileDownUrl.substring(fileDownUrl.lastIndexOf('/') + 1)
                        val fileOutPath =
                            FileUtils.getDownloadDir() + File.separator + fileName
                        // Tag 2000 makes taskEnd show the export toast once the file is saved.
                        startDownload(fileDownUrl, fileOutPath, 2000)
                        EventTracker.trackClick(getSensorTitle()!!, StringDecoder.decrypt("", ""), "")
                    }
                }

                // Unlike the other actions there is no cover check, so a null item passes null id
                // and name extras.
                override fun onEdit(item: DiyTemplateItem?) {
                    val intent = Intent(this@EmojiClassifyActivity, EmojiEditActivity::class.java)
                    intent.putExtra(StringDecoder.decrypt("", ""), item?.id)
                    intent.putExtra(StringDecoder.decrypt("", ""), item?.name)
                    intent.putExtra(StringDecoder.decrypt("", ""), 4)
                    intent.putExtra(StringDecoder.decrypt("", ""), 15)
                    intent.putExtra(StringDecoder.decrypt("", ""), categoryName)
                    // One-based rank of the tapped cell.
                    intent.putExtra(StringDecoder.decrypt("", ""), position + 1)
                    launchActivity(intent)
                    // Reads an int extra back from the intent just built, with 0 if that key is
                    // absent.
                    val resultCode = intent.getIntExtra(StringDecoder.decrypt("", ""), 0)
                    // Template id and name here come from the adapter's VideoItem, while the
                    // extras above come from the picker's item.
                    SensorsTracker.trackTemplateTry(
                        templateId = videoItem.id, templateType = 5, templateName = videoItem.name,
                        categoryName = categoryName, templateSource = 15,
                        pageTitle = StringDecoder.decrypt("", ""), templateLockType = 1, tryType = resultCode
                    )
                }

            })

    }

    /**
     * Asks for the next page; results are appended because pageIndex is no longer 1.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        pageIndex += 1
        loadVideoList()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting to 1 makes onHttpResult clear both lists before adding the new page.
        pageIndex = 1
        loadVideoList()
    }

    private fun loadVideoList() {
        // Attaches this activity as the presenter's view once, before the first request.
        if (!emojiPresenter.isViewAttached()) {
            emojiPresenter.attachView(this)
        }
        emojiPresenter.getVideoList(
            VideoListRequest(
                pageIndex,
                pageSize,
                categoryId,
                false
            )
        )
    }

    override fun onHttpResult(type: Int, result: IHttpResult<*>) {
        // Only result type 1006 is handled; the payload is cast to VideoListResponse without a
        // check.
        if (type == 1006) {
            val response = result.data as VideoListResponse
            if (pageIndex == 1) {
                videoItems.clear()
                templateItems.clear()
            }

            if (isNotEmptyList(response.videos)) {
                // A non-blank classifyName on the first group replaces the title set from the
                // intent extra.
                if (isNotEmptyString(response.videos[0].classifyName)) {
                    setTitleText(response.videos[0].classifyName)
                }
                // Groups are flattened in order: groups with 2 and 3 templates add 5 entries to
                // each list, keeping them parallel.
                for (videos in response.videos) {
                    if (isNotEmptyList(videos.videoTemplates)) {
                        for (item in videos.videoTemplates) {
                            videoItems.add(item)
                            templateItems.add(
                                DiyTemplateItem(
                                    item.id,
                                    item.name,
                                    item.coverUrl,
                                    item.templateType,
                                    item.templateLockType,
                                    "",
                                    item.itemType
                                )
                            )
                        }
                    }
                }
            }

            // Passes the whole accumulated list, so the grid shows all loaded pages and not only
            // the latest one.
            adapter?.setNewData(videoItems)
            val swipeLayout = findViewById<SmartRefreshLayout>(R.id.refresh_layout)
            if (swipeLayout != null) {
                swipeLayout.finishRefresh()
                swipeLayout.finishLoadMore()
                // When isHasNext is false, load-more is closed with the no-more-data footer, so
                // further onLoadMore calls stop until a refresh.
                swipeLayout.setNoMoreData(!response.isHasNext)
                if (!response.isHasNext) {
                    swipeLayout.finishLoadMoreWithNoMoreData()
                    swipeLayout.finishLoadMore(true)
                }
            }
        }
    }
}
