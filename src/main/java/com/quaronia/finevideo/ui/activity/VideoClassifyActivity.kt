/*
 * Shows a paged two-column grid of templates for one category, whose id and title come from the
 * launching intent. initViews attaches this activity to VideoPresenter, wires the list,
 * pull-to-refresh and the scroll-to-top button, then requests page 1. Pull-to-refresh resets page
 * to 1 and load-more increments it before each request. onHttpSuccess and onLoadFailed handle the
 * outcome: they replace or append adapter data depending on page and keep templateItems in step. A
 * tap opens either the detail screen or the image editor, depending on the entry's itemType.
 */
package com.quaronia.finevideo.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseActivity
import com.quaronia.finevideo.http.bean.VideoListRequest
import com.quaronia.finevideo.http.bean.VideoListResponse
import com.quaronia.finevideo.module.detail.video.VideoDetailActivity
import com.quaronia.finevideo.mvp.model.VideoTemplateItem
import com.quaronia.finevideo.mvp.model.bean.IHttpResult
import com.quaronia.finevideo.mvp.model.bean.IHttpResultSignIn
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import com.quaronia.finevideo.mvp.presenter.VideoPresenter
import com.quaronia.finevideo.ui.adapter.VideoListAdapter
import com.quaronia.finevideo.ui.widget.VideoListItemDecoration
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import io.reactivex.disposables.CompositeDisposable
import unnamed.CustomLoadMoreView
import unnamed.ScreenUtils
import unnamed.SensorsTracker
import unnamed.StringDecoder
import unnamed.ViewCallbacks
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.api.RefreshLayout

class VideoClassifyActivity : BaseActivity(), ViewCallbacks.HttpResultView, VideoListAdapter.OnItemClickListener, OnRefreshListener, View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Read once in initViews and sent unchanged with every page request; it may be null if the
     * intent lacks the extra.
     */
    private var classifyId: String? = null
    private var adapter: VideoListAdapter? = null
    private var gridLayoutManager: GridLayoutManager? = null
    private var placeholderView: View? = null
    private var title: String? = null
    /**
     * 1-based page of the most recent request; onHttpSuccess and onLoadFailed both read it to tell
     * a first page from an appended one.
     */
    private var page = 1
    /**
     * Number of entries asked for per request.
     */
    private val pageSize = 40
    private val disposables = CompositeDisposable()
    /**
     * Holds only the itemType 1 and 5 entries in load order, so its indices differ from adapter
     * positions. For example, adapter entries [type 1, type 3, type 5] give two items here, and
     * tapping the type-5 entry yields index 2 but pos 1.
     */
    private val templateItems = arrayListOf<VideoTemplateItem>()
    /**
     * Built on first access, which is the attachView call in initViews.
     */
    private val videoPresenter by lazy {
        VideoPresenter()
    }

    /**
     * The position extra is shifted to 1-based, so adapter index 0 is sent as 1.
     */
    private fun openImageEdit(item: VideoItem, position: Int) {
        val intent = Intent(this, ImageEditActivity::class.java)
        intent.putExtra(StringDecoder.decode("", ""), item.id)
        intent.putExtra(StringDecoder.decode("", ""), item.name)
        intent.putExtra(StringDecoder.decode("", ""), item.templateType)
        intent.putExtra(StringDecoder.decode("", ""), 1)
        intent.putExtra(StringDecoder.decode("", ""), title)
        intent.putExtra(StringDecoder.decode("", ""), position + 1)
        startIntent(intent)
    }

    /**
     * Rolls page back after a failed load-more, so the next attempt asks for the same page again;
     * page 1 is left as is.
     */
    override fun onLoadFailed(message: String) {
        if (page > 1) page--
        (findViewById<View>(R.id.refresh_layout) as SmartRefreshLayout?)?.apply {
            finishRefresh()
            // Marks the adapter's load-more as failed so its footer leaves the loading state.
            adapter?.loadMoreFail()
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        classifyId = intent.getStringExtra(StringDecoder.decode("", ""))
        videoPresenter.attachView(this)
        title = intent.getStringExtra(StringDecoder.decode("", "")) ?: ""
        // The elvis default above keeps title non-null, so the assertion does not throw.
        initTitleBar(title!!, getString(R.string.title_video_collection))

        //列表
        adapter = VideoListAdapter(R.layout.item_video_list, arrayListOf(), title, 2)

        //网格布局
        gridLayoutManager = GridLayoutManager(this, 2).apply {
            findViewById<RecyclerView>(R.id.video_list)?.layoutManager = this
        }
        // The same 14dp value is used for all three decoration spacings, and the offset pulls
        // items back by 7dp.
        val maxMinSpace = ScreenUtils.dpToPx(14f)
        val videoListItemDecoration = VideoListItemDecoration(maxMinSpace, maxMinSpace, maxMinSpace).apply {
            setOffset(-ScreenUtils.dpToPx(7f))
        }

        findViewById<RecyclerView>(R.id.video_list)?.apply {
            addItemDecoration(videoListItemDecoration)
            animation = null
            setHasFixedSize(true)
            this@VideoClassifyActivity.adapter?.setOnItemClickListener(this@VideoClassifyActivity)
            // Binding must come before the load-more settings below, which act on the bound
            // RecyclerView.
            this@VideoClassifyActivity.adapter?.bindToRecyclerView(this)
            this@VideoClassifyActivity.adapter?.setLoadMoreView(CustomLoadMoreView())
            // Load-more fires once the list scrolls within 15 entries of its end, before the
            // footer is reached.
            this@VideoClassifyActivity.adapter?.setPreLoadNumber(15)
            this@VideoClassifyActivity.adapter?.setOnLoadMoreListener(this@VideoClassifyActivity, this)
        }

        (findViewById<View>(R.id.refresh_layout) as SmartRefreshLayout?)?.apply {
            // The refresh layout's own load-more is turned off, so paging comes only from the
            // adapter and this layout handles only pull-to-refresh.
            setEnableOverScrollBounce(false)
            setEnableOverScrollDrag(false)
            setOnRefreshListener(this@VideoClassifyActivity)
            setEnableAutoLoadMore(false)
            setHeaderHeight(90f)
            setEnableLoadMore(false)
        }

        findViewById<RecyclerView>(R.id.video_list)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // With two columns, positions 0 and 1 form the first row, so the button appears
                // only once that row has scrolled off the top.
                val firstVisibleItemPosition = gridLayoutManager?.findFirstVisibleItemPosition()
                firstVisibleItemPosition?.let {
                    if (it > 1) {
                        findViewById<ImageButton>(R.id.btn_scroll_top)?.visibility = View.VISIBLE
                    } else {
                        findViewById<ImageButton>(R.id.btn_scroll_top)?.visibility = View.GONE
                    }
                }
            }
        })
        findViewById<ImageButton>(R.id.btn_scroll_top)?.setOnClickListener(this)
        // First request, with page still at 1.
        videoPresenter.loadVideos(VideoListRequest(page, pageSize, classifyId, false))
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_scroll_top -> {
                findViewById<RecyclerView>(R.id.video_list)?.scrollToPosition(0)
            }
        }
        // Runs for every click, whatever the view id.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onLoadMoreRequested() {
        // Incremented before the request so onHttpSuccess sees the new page and appends instead of
        // replacing.
        page++
        videoPresenter.loadVideos(VideoListRequest(page, pageSize, classifyId, false))
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Reset to 1 so the response replaces the adapter data and clears templateItems.
        page = 1
        videoPresenter.loadVideos(VideoListRequest(page, pageSize, classifyId, false))
    }

    override fun onHttpSuccess(code: Int, result: IHttpResult<*>) {
        // Only code 1200 is processed; for any other code this method does nothing.
        if (code == 1200) {
            val videoListResponse = result.data as VideoListResponse
            if (page == 1) {
                // Cleared on page 1 so a refresh does not leave entries from earlier pages in the
                // list passed to the detail screen.
                templateItems.clear()
                (findViewById<View>(R.id.refresh_layout) as SmartRefreshLayout?)?.finishRefresh()
            }
            if (isNotEmpty(videoListResponse.videos)) {
                //分类名字用服务端返回的
                if (isNotEmptyText(videoListResponse.videos[0].classifyName)) {
                    // Only the first element of videos is read, both for the title and for the
                    // templates below.
                    setTitleText(videoListResponse.videos[0].classifyName)
                }
                if (isNotEmpty(videoListResponse.videos[0].videoTemplates)) {
                    val videoTemplates = videoListResponse.videos[0].videoTemplates
                    if (page == 1) {
                        adapter?.setNewData(videoTemplates)
                    } else {
                        adapter?.addData(videoTemplates)
                    }
                    // Filters the same itemType values that onItemClick sends to the detail
                    // screen, so a tapped entry of those types can be found here.
                    videoTemplates.forEach {
                        if (it.itemType == 1 || it.itemType == 5) {
                            val videoTemplateItem = VideoTemplateItem()
                            videoTemplateItem.exchangeByVideoItem(it)
                            templateItems.add(videoTemplateItem)
                        }
                    }
                }
            }
            // hasNext decides whether the adapter may request another page or shows its end state.
            if (videoListResponse.isHasNext) {
                adapter?.loadMoreComplete()
            } else {
                adapter?.loadMoreEnd()
            }
        }
    }

    override fun onSignInResult(result: IHttpResultSignIn<*>) {

    }

    override fun onItemClick(view: View?, position: Int) {
        // Subtracts header views so index addresses the adapter's data list.
        val index = position - adapter!!.headerLayoutCount
        if (index >= 0) {
            val item = adapter?.getItem(index)
            item?.apply {
                if (itemType == 1 || itemType == 5) {
                    // Linear search for the templateItems entry whose templateId matches this
                    // item's id; pos stays -1 when none matches.
                    var pos = -1
                    val size = templateItems.size
                    for (i in 0 until size) {
                        val videoTemplateItem = templateItems[i]
                        if (videoTemplateItem.templateId == this.id) {
                            pos = i
                            break
                        } else {
                            pos = -1
                        }
                    }
                    val templateName = this.name
                    val templateType = this.templateType
                    val templateVip = this.templateLockType
                    val intent = Intent(this@VideoClassifyActivity, VideoDetailActivity::class.java)
                    // Sends the whole filtered list along with pos, so the detail screen receives
                    // the list and a position within it rather than the adapter index.
                    intent.putExtra(StringDecoder.decode("", ""), templateItems)
                    intent.putExtra(StringDecoder.decode("", ""), 2)
                    intent.putExtra(StringDecoder.decode("", ""), title)
                    intent.putExtra(StringDecoder.decode("", ""), index)
                    intent.putExtra(StringDecoder.decode("", ""), pos)
                    startIntent(intent)

                    // A null templateType is reported as 1.
                    SensorsTracker.trackTemplateTry(id, templateType ?: 1, templateName, title, 2,
                            getPageTitle() ?: "", templateVip)
                } else if (itemType == 3) {
                    // itemType 3 goes to the image editor; any other type is ignored.
                    openImageEdit(this, index)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_video_list
    }

    override fun getSensorEventId(): String {
        return getString(R.string.sensor_event_id_category)
    }

    override fun getSensorTitle(): String {
        return getString(R.string.sensor_title_category)
    }

    /**
     * Returns a fixed string resource, not the category title shown in the title bar.
     */
    override fun getPageTitle(): String? {
        return getString(R.string.title_video_collection)
    }
}
