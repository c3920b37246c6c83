/*
 * Shows a two-column grid of video templates for one category, paged from the server through
 * VideoPresenter. initViews builds the list, the refresh header and the fading toolbar; loadData
 * then reads the category id and request mode from the launching intent and asks for page 1. Each
 * page arrives in onHttpSuccess, which fills the header from the first video group and either
 * replaces or appends list data, while copying items of types 1, 3 and 5 into templateItems. Item
 * clicks use templateItems to build the id lists or template list handed to detail screens. The
 * page counter is shared state: refresh and a matching activity result reset it to 1, load-more
 * increments it, and a failure rolls it back.
 */
package com.quaronia.finevideo.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseActivity
import com.quaronia.finevideo.http.bean.VideoCategoryResponse
import com.quaronia.finevideo.http.bean.VideoListRequest
import com.quaronia.finevideo.module.detail.face.FaceDetailActivity
import com.quaronia.finevideo.module.detail.video.VideoDetailActivity
import com.quaronia.finevideo.module.photosing.detail.page.PhotoSingDetailActivity
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.VideoTemplateItem
import com.quaronia.finevideo.mvp.model.bean.AdInfo
import com.quaronia.finevideo.mvp.model.bean.IHttpResult
import com.quaronia.finevideo.mvp.model.bean.IHttpResultSignIn
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import com.quaronia.finevideo.mvp.presenter.VideoPresenter
import com.quaronia.finevideo.ui.adapter.VideoListAdapter
import com.quaronia.finevideo.ui.widget.VideoListItemDecoration
import com.quaronia.finevideo.utils.ArithHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import kotlinx.android.synthetic.main.activity_video_category.*

import unnamed.CustomLoadMoreView
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import unnamed.ImageLoader
import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.ScreenUtils
import unnamed.TemplateTypeChecker
import unnamed.VideoEffectTracker
import unnamed.ViewCallbacks
import unnamed.ViewHelper

/**
 *@Description: 视频分类页面
 */
class VideoCategoryActivity : BaseActivity(), ViewCallbacks.HttpResultView, OnRefreshListener,
    VideoListAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Created in initViews, so it is null until then; most uses go through ?. but onItemClick uses
     * !!, which relies on initViews having run.
     */
    private var adapter: VideoListAdapter? = null
    /**
     * Read from the intent in loadData. Refresh and load-more send no request while it is null.
     */
    private var categoryId: String? = null
    /**
     * Still null when initViews hands it to the adapter, because no response has arrived yet;
     * later responses set it from classifyName, and it feeds click tracking and detail-screen
     * extras.
     */
    private var categoryName: String? = null
    private var adInfo: AdInfo? = null
    /**
     * Chooses between loadVideoList and loadVideoListWithRequest on every request; set from an
     * intent extra in loadData.
     */
    private var useVideoListRequest = false
    /**
     * One-based page sent with each request; onHttpSuccess treats page 1 as "replace the list and
     * stop the refresh animation".
     */
    private var page = 1
    /**
     * Items requested per page, also handed to the adapter's load-more configuration.
     */
    private val pageSize = 40
    /**
     * Lazy, so the presenter is first created when loadData calls attachView.
     */
    private val videoPresenter by lazy { VideoPresenter() }
    /**
     * VideoTemplateItem copies of every displayed item of type 1, 3 or 5 across all loaded pages.
     * It is cleared only when a non-empty page 1 arrives, so it stays in step with the adapter
     * data.
     */
    private val templateItems =
        arrayListOf<VideoTemplateItem>()

    override fun getLayoutId(): Int = R.layout.activity_video_category


    /**
     * Must run before loadData so the adapter and refresh layout exist when the first response
     * arrives.
     */
    private fun initViews() {
        // Title left empty; the visible title is written to tv_toolbar_title in onHttpSuccess.
        setSupportActionBar(tb_toolbar.apply {
            title = ""
        })
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        // Same boolean extra that onBackPressedSupport checks; here it sets the adapter flag and
        // page tracking below.
        val backHome =
            intent.getBooleanExtra(StringDecoder.decode("", ""), false)
        adapter =
            VideoListAdapter(R.layout.item_video_list, arrayListOf(), categoryName, 2, backHome)
        // Two columns, so each row holds two template cards.
        video_list.layoutManager = GridLayoutManager(this, 2)
        // One dp-to-px value is used for all three spacings the decoration takes.
        val horizontalPadding: Int = ScreenUtils.dpToPx(16f)
        video_list.addItemDecoration(
            VideoListItemDecoration(
                horizontalPadding, horizontalPadding, horizontalPadding
            ).apply {
                setBottomSpacing(ScreenUtils.dpToPx(4f))
            })
        video_list.animation = null
        video_list.setHasFixedSize(true)
        adapter?.setOnItemClickListener(this)
        adapter?.bindToRecyclerView(video_list)
        adapter?.setLoadMoreView(CustomLoadMoreView())
        // The adapter asks for the next page when 15 items remain below the visible area.
        adapter?.setPreLoadNumber(15)
        adapter?.setLoadMoreConfig(
            18,
            getSensorTitle(),
            pageSize
        )
        // Paging is driven only by the adapter calling onLoadMoreRequested; the refresh layout's
        // own load-more is switched off below.
        adapter?.setOnLoadMoreListener(this, video_list)
        refresh_layout?.run {
            setEnableOverScrollBounce(false)
            setEnableOverScrollDrag(false)
            setOnRefreshListener(this@VideoCategoryActivity)
            setEnableAutoLoadMore(false)
            setHeaderHeight(90F)
            setEnableLoadMore(false)
        }
        ViewHelper.applyStatusBarPadding(this, tb_toolbar, false)
        // The toolbar fades in as the app bar collapses: alpha = |offset| / totalScrollRange, so
        // offset -150 with range 300 gives 0.5 and full collapse gives 1.
        app_layout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            val scrollRange: Int = app_layout.totalScrollRange
            // Offsets past the scroll range are ignored, which keeps alpha within 0..1.
            if (Math.abs(verticalOffset) <= scrollRange) {
                val alpha: Float =
                    Math.abs(verticalOffset).toFloat() / app_layout.totalScrollRange
                tb_toolbar.alpha = alpha
            }
        })
        if (backHome) {
            VideoEffectTracker.trackPage(StringDecoder.decode("", ""))
        }
    }

    /**
     * Re-reads the extras on every call, including the reload from onActivityResult, and always
     * requests whatever page currently holds.
     */
    private fun loadData() {
        categoryId =
            intent.getStringExtra(StringDecoder.decode("", ""))
        useVideoListRequest =
            intent.getBooleanExtra(StringDecoder.decode("", ""), false)
        if (isValidText(categoryId)) {
            // Attached before the first request so results reach this activity's callbacks.
            videoPresenter.attachView(this)
            if (!useVideoListRequest) {
                videoPresenter.loadVideoList(
                    page, pageSize, categoryId!!
                )
            } else {
                videoPresenter.loadVideoListWithRequest(
                    VideoListRequest(
                        page, pageSize,
                        categoryId, false
                    )
                )
            }
        } else {
            // Without a usable category id there is nothing to load, so the screen closes.
            finish()
        }
    }

    /**
     * initViews must come first; loadData's responses write into the views and adapter it creates.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        initViews()
        loadData()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.black)
            .statusBarDarkFont(true)
            .transparentStatusBar()
            .keyboardEnable(true).init()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1009 with RESULT_OK reloads; page goes back to 1 so the response
        // replaces the list.
        if (requestCode == 1009 && resultCode == RESULT_OK) {
            page = 1
            loadData()
        }
    }

    override fun onLoadMoreRequested() {
        // Incremented before the request; onLoadFailed decrements it so a retry asks for the same
        // page again.
        page++
        categoryId?.let {
            if (!useVideoListRequest) {
                videoPresenter.loadVideoList(page, pageSize, it)
            } else {
                videoPresenter.loadVideoListWithRequest(
                    VideoListRequest(
                        page, pageSize, it, false
                    )
                )
            }
        }
    }

    @SensorsDataInstrumented
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow is routed through the same back handling as the system back key.
        val h = item.itemId == android.R.id.home
        if (h) {
            onBackPressedSupport()
        }
        SensorsDataAutoTrackHelper.trackMenuItem(this, item)
        // Every menu item is reported as handled, not only the up arrow.
        return true
    }

    override fun onBackPressedSupport() {
        // When the back-home extra is set and an earlier click stored track info, that info is
        // reported before leaving.
        if (intent.getBooleanExtra(StringDecoder.decode("", ""), false)) {
            val trackInfo = VideoEffectTracker.getTrackInfo()
            if (null != trackInfo) {
                VideoEffectTracker.track(StringDecoder.decode("", ""), trackInfo)
            }
        }
        super.onBackPressedSupport()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting to 1 makes the response replace the list and clear templateItems.
        page = 1
        categoryId?.let {
            if (!useVideoListRequest) {
                videoPresenter.loadVideoList(page, pageSize, it)
            } else {
                // Unlike load-more, this request passes a fifth argument, 1.
                videoPresenter.loadVideoListWithRequest(
                    VideoListRequest(
                        page, pageSize, it, false, 1
                    )
                )
            }
        }
    }

    override fun onHttpSuccess(methodCode: Int, result: IHttpResult<*>) {
        // Both method codes take the same path; results for any other code are ignored.
        if (methodCode == 1200 || methodCode == 1600) {
            val videos = result.data as VideoCategoryResponse
            // Ends the pull-to-refresh animation for first-page responses, including the initial
            // load.
            if (page == 1) {
                refresh_layout?.finishRefresh()
            }
            // Only the first video group is used, both for the header and for the list items.
            if (isNotEmptyList(videos.videos) && videos.videos[0] != null) {
                val categoryResponse = videos.videos[0] as VideoCategoryResponse.Videos
                categoryName = categoryResponse.classifyName
                if (isValidText(categoryResponse.topicUrl)) {
                    val topicUrl = categoryResponse.topicUrl
                    ImageLoader.loadWithSingleDrawable(
                        this, topicUrl, iv_category_bg, R.color.color_9e9e9e
                    )
                }
                // Prefers the group name and falls back to categoryName, which was just set from
                // classifyName.
                if (isValidText(categoryResponse.name)) {
                    tv_toolbar_title.text = categoryResponse.name
                    tv_category_title.text = categoryResponse.name
                } else if (StringUtils2.hasText(categoryName)) {
                    tv_toolbar_title.text = categoryName
                    tv_category_title.text = categoryName
                }
                if (!TextUtils.isEmpty(categoryResponse.topicColor)) {
                    // parseColor throws IllegalArgumentException for unrecognised strings;
                    // catching it leaves the header text in its default colour.
                    try {
                        val curColor: Int =
                            Color.parseColor(categoryResponse.topicColor)
                        tv_category_title.setTextColor(curColor)
                        tv_category_desc_1.setTextColor(curColor)
                    } catch (throwable: Exception) {
                        throwable.printStackTrace()
                    }
                }
                if (isValidText(categoryResponse.count)) {
                    // The count is read as a float and truncated, so "12345.6" becomes 12345
                    // before ArithHelper formats it.
                    tv_make_count.text = ArithHelper.formatNumber(
                        categoryResponse.count.toFloat().toInt(),
                        ArithHelper.NumericFormatTypeEnum.CHINESE
                    ) + StringDecoder.decode("", "")
                }
                ViewHelper.showIfHidden(iv_category_bottom)
                if (isValidText(categoryResponse.describe)) {
                    tv_category_desc_1.text = categoryResponse.describe
                }
                val elements = categoryResponse.videoTemplates
                val list = mutableListOf<VideoItem>()
                // Every element is cast to VideoItem; items of type 45 are left out of the list.
                elements.forEach { item ->
                    item as VideoItem
                    if (item.itemType != 45) {
                        list.add(item)
                    }
                }
                // An empty filtered list leaves both the adapter and templateItems unchanged, even
                // on page 1.
                if (isNotEmptyList(list)) {
                    if (page == 1) {
                        templateItems.clear()
                        adapter?.setNewData(list)
                    } else {
                        adapter?.addData(list)
                    }
                    // Only types 1, 5 and 3 get template copies, so templateItems can be shorter
                    // than the adapter list.
                    list.forEach { item: VideoItem ->
                        if (item.itemType == 1 ||
                            item.itemType == 5 ||
                            item.itemType == 3
                        ) {
                            val videoTemplateModel = VideoTemplateItem()
                            videoTemplateModel.exchangeByVideoItem(item)
                            templateItems.add(videoTemplateModel)
                        }
                    }
                }
            }
            // isHasNext decides whether the adapter keeps offering load-more or shows its end
            // state; it is checked even when no videos came back.
            if (videos.isHasNext) {
                adapter?.loadMoreComplete()
            } else {
                adapter?.loadMoreEnd()
            }
        }
    }

    override fun onItemClick(view: View?, position: Int) {
        // The adapter position counts header views; subtracting them gives the data index, and a
        // negative result means a header was tapped.
        val pos = position - adapter!!.headerLayoutCount
        if (pos < 0) {
            return
        }
        val clickedItem = adapter?.getItem(pos)
        clickedItem?.let {
            // A null templateType counts as 1; type is 1 when TemplateTypeChecker says video
            // template, otherwise 2.
            val type = if (TemplateTypeChecker.isVideoTemplate(
                    it.templateType ?: 1,
                    it.videoType
                )
            ) 1 else 2
            if (it.itemType == 1) {
                // 记录页面每个视频播放的匹配数据，再次方便作为视频在编辑页详情埋点信息
                VideoEffectTracker.setTrackInfo(
                    VideoEffectTrackInfo.create(
                        it,
                        categoryName ?: "",
                        type == 1
                    )
                )
                // 视频详情页入口
                if (1 == type) {
                    // Ids of non-ad templates in list order, with an empty string standing for a
                    // null id.
                    val children = arrayListOf<String>()
                    for (item in templateItems) {
                        if (!item.isAdItemType) {
                            children.add(item.templateId ?: "")
                        }
                    }
                    // -1 when the clicked template is not in the list
                    var position = -1
                    // Finds the clicked id among children; with children [a, b, c] and id b,
                    // position becomes 1.
                    var index = 0
                    for (c in children) {
                        if (c == it.id) {
                            position = index
                            break
                        }
                        index++
                    }
                    // 填充子集数据
                    if (TemplateTypeChecker.isPhotoTemplate(it.templateType ?: 1, it.videoType)) {
                        PhotoSingDetailActivity.start(this, position, categoryName, children)
                    } else {
                        //视频详情页
                        FaceDetailActivity.start(this, position, categoryName, children)
                    }
                    // Without stored track info the click ends here and nothing is reported.
                    val trackInfo = VideoEffectTracker.getTrackInfo() ?: return
                    // 上报追踪埋点
                    VideoEffectTracker.track(StringDecoder.decode("", ""), trackInfo)
                    // Returning here means the VideoDetailActivity path below runs only when type
                    // is 2.
                    return
                }
                // 填充子集数据
                var position = -1
                var index = 0
                // Unlike the children search, this index is taken over templateItems, including ad
                // items.
                for (c in templateItems) {
                    if (c.templateId == it.id) {
                        position = index
                        break
                    }
                    index++
                }
                // The full templateItems list goes along with both the adapter index pos and the
                // index found in templateItems.
                val intent = Intent(this, VideoDetailActivity::class.java).apply {
                    putExtra(StringDecoder.decode("", ""), templateItems)
                    putExtra(
                        StringDecoder.decode("", ""),
                        2
                    )
                    putExtra(StringDecoder.decode("", ""), categoryName)
                    putExtra(StringDecoder.decode("", ""), pos)
                    putExtra(StringDecoder.decode("", ""), position)
                }
                launch(intent)
                val trackInfo = VideoEffectTracker.getTrackInfo() ?: return
                // 上报追踪埋点
                VideoEffectTracker.track(StringDecoder.decode("", ""), trackInfo)
            } else if (it.itemType == 3) {
                // 记录页面每个视频播放的匹配数据，再次方便作为视频在编辑页详情埋点信息
                VideoEffectTracker.setTrackInfo(
                    VideoEffectTrackInfo.create(
                        it,
                        categoryName ?: "",
                        type == 1
                    )
                )
                // 换脸入口详情页
                val children = arrayListOf<String>()
                // Built the same way as in the type-1 path: non-ad template ids in list order.
                for (item in templateItems) {
                    if (!item.isAdItemType) {
                        children.add(item.templateId ?: "")
                    }
                }
                var position = -1
                var index = 0
                for (c in children) {
                    if (c == it.id) {
                        position = index
                        break
                    }
                    index++
                }
                // 填充子集数据
                FaceDetailActivity.start(this, position, categoryName, children)
                val trackInfo = VideoEffectTracker.getTrackInfo() ?: return
                // 上报追踪埋点
                VideoEffectTracker.track(StringDecoder.decode("", ""), trackInfo)
            }
        }
    }

    private fun openImageEdit(item: VideoItem, position: Int) {
        val intent = Intent(this, ImageEditActivity::class.java)
        intent.putExtra(StringDecoder.decode("", ""), item.id)
        intent.putExtra(StringDecoder.decode("", ""), item.name)
        intent.putExtra(StringDecoder.decode("", ""), item.templateType)
        intent.putExtra(StringDecoder.decode("", ""), 1)
        intent.putExtra(StringDecoder.decode("", ""), categoryName)
        intent.putExtra(
            StringDecoder.decode("", ""),
            position + 1
        )
        launch(intent)
    }

    /**
     * Sign-in results are not used on this screen.
     */
    override fun onSignInResult(result: IHttpResultSignIn<*>) {}

    override fun onLoadFailed(errorMessage: String) {
        // Rolls back the increment from onLoadMoreRequested, so a failed load from page 3 to 4
        // leaves page at 3 and the next attempt asks for 4 again; page 1 stays at 1.
        if (page > 1) page--
        dismissLoadingDialog()
        refresh_layout?.let {
            // Both indicators are stopped because the failure may come from either a refresh or a
            // load-more; this is skipped when refresh_layout is null.
            it.finishRefresh()
            adapter?.loadMoreFail()
        }
    }

    override fun getSensorEventId(): String? {
        // Event id and title for analytics come from string resources; the title is also passed to
        // the adapter's load-more configuration.
        return getString(R.string.sensor_event_id_new_video_category)
    }

    override fun getSensorTitle(): String? {
        return getString(R.string.sensor_title_new_video_category)
    }

    override fun getSensorExtra(): String? {
        // No extra analytics data is sent from this screen.
        return null
    }
}
