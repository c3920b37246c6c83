/*
 * Shows the screen that follows making a video. It plays the output file in a card sized to the
 * video's shape, with a watermark when one applies, offers export and share buttons, and lists
 * recommended videos in a paged grid below. initViews reads the VideoDetailModel and the source
 * type from the intent, sets up the player, attaches the VideoMakeCompletedPresenter and starts
 * the first recommendation load. The presenter reports back through onRequestResult, keyed by
 * event number: 7 for recommendations, 8 for the work id and popup type, 9 for the daily-task
 * date. Each export or share passes through startShare, which has the presenter prepare the file
 * and then routes the returned path by action code. The UploadVideo row whose path matches the
 * model's outputPath, found through LitePal, links the screen to the stored record used for work
 * ids, deletion and export.
 */
package com.quaronia.finevideo.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aliyun.vodplayer.media.IAliyunVodPlayer
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseActivity
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.CompletedNotifyResponse
import com.quaronia.finevideo.http.bean.RecommendVideoResponse
import com.quaronia.finevideo.http.bean.SaveGroupRequest
import com.quaronia.finevideo.http.bean.UpdateUserPoint
import com.quaronia.finevideo.http.bean.VideoListRequest
import com.quaronia.finevideo.module.detail.video.VideoDetailActivity
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.VideoDetailModel
import com.quaronia.finevideo.mvp.model.VideoTemplateItem
import com.quaronia.finevideo.mvp.model.bean.EventBusClose
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import com.quaronia.finevideo.mvp.model.db.UploadVideo
import com.quaronia.finevideo.mvp.presenter.VideoMakeCompletedPresenter
import com.quaronia.finevideo.ui.adapter.VideoListAdapter
import com.quaronia.finevideo.ui.widget.ScrollViewHasListener
import com.quaronia.finevideo.ui.widget.VideoListItemDecoration
import com.quaronia.finevideo.ui.widget.paly.DesPlayView
import com.quaronia.finevideo.utils.ArithHelper
import com.quaronia.finevideo.utils.DateTimeUtils
import com.quaronia.finevideo.utils.FileUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.umeng.socialize.UMShareAPI

import io.reactivex.disposables.Disposable

import java.io.File

import kotlin.math.abs

import org.litepal.LitePal

import unnamed.ActivityNavigator
import unnamed.AdManager
import unnamed.AdUtils
import unnamed.EventBus
import unnamed.AppKeys
import unnamed.BitmapScaler
import unnamed.ChannelManager
import unnamed.ClickUtils
import unnamed.DensityUtils
import unnamed.EventMessage
import unnamed.KvStore
import unnamed.LoadingTask
import unnamed.Logger
import unnamed.NetworkUtils2
import unnamed.PopupMenuHelper
import unnamed.ScreenUtils
import unnamed.ShareHelper
import unnamed.StringDecoder
import unnamed.UserSessionManager
import unnamed.VideoEffectTracker
import unnamed.VideoMakeCompletedContract
import unnamed.ViewHelper

/**
 * Implements the contract view and the click, scroll, app-bar offset, load-more and item-click
 * listeners, so this one activity receives all of those callbacks. The sourceType read from the
 * intent switches much of the layout and behaviour between the AppKeys.codeC case and every other
 * case.
 */
class VideoMakeCompletedActivity : BaseActivity(), VideoMakeCompletedContract.View,
    View.OnClickListener, ScrollViewHasListener.OnScrollListener,
    AppBarLayout.OnOffsetChangedListener, OnLoadMoreListener,
    VideoListAdapter.OnItemClickListener {

    /** 是否显示水印 */
    var showWaterMark: Boolean = true

    /**
     * Source width of the video in pixels, overwritten from an intent extra in initViews (default
     * 544). It feeds the card sizing and CompletedEvent's material width.
     */
    var videoWidth = 544

    /**
     * Source height of the video in pixels, overwritten from an intent extra in initViews (default
     * 960). It is the divisor in the card sizing.
     */
    var videoHeight = 960

    /**
     * Set to false before the two network-checked shares and never read in this class.
     */
    private var shareInProgress = false

    /**
     * Read by onWindowFocusChanged; no shown code sets it, so every focus gain reports a page
     * view.
     */
    private var windowFocusHandled = false

    /**
     * When true, onRestart schedules checkPopupType after 200 ms; onResume and onRestart both
     * reset it to false.
     */
    private var pendingResume = false

    /**
     * True between onResume and onPause; checkPopupType does nothing while it is true.
     */
    private var resumed = false

    /**
     * Model of the finished video, taken from the intent. Its outputPath is the file that is
     * played, shared, deleted and used to look up the UploadVideo row.
     */
    var videoDetailModel: VideoDetailModel? = null

    /**
     * One-based page of recommendations to request. onLoadMore increments it, a VIP result resets
     * it to 1, and page 1 clears templateItems.
     */
    private var pageNumber: Int = 1

    /**
     * Built in setupRecyclerView over videoItems, so it stays null until that call.
     */
    private var videoListAdapter: VideoListAdapter? = null

    /**
     * Backing list handed to the adapter; onItemClick indexes into it, so positions are checked
     * against its size.
     */
    private val videoItems = ArrayList<VideoItem>()

    /**
     * Only the recommendations with itemType 1 or 3, converted to VideoTemplateItem. The whole
     * list is passed to VideoDetailActivity, along with the index of the tapped template.
     */
    private var templateItems = arrayListOf<VideoTemplateItem>()

    /**
     * Source code from the intent. AppKeys.codeC shows the export button and the more menu; the
     * other listed codes post EventBusClose on back.
     */
    private var sourceType: Int = 0

    /**
     * Read from a boolean intent extra. It selects the save-flow export tip and the extra flow
     * tracking on the home button.
     */
    private var fromSaveFlow: Boolean = false

    /**
     * One of four AdManager slots. onDestroy destroys each slot that is not null.
     */
    private var firstJob: AdManager? = null

    private var secondJob: AdManager? = null

    private var thirdJob: AdManager? = null

    private var fourthJob: AdManager? = null

    /**
     * Disposed in onDestroy when it is not null.
     */
    private var disposable: Disposable? = null

    /**
     * Created on first use. initViews calls attachView before any other presenter call.
     */
    private val presenterLazy: VideoMakeCompletedPresenter by lazy { VideoMakeCompletedPresenter() }

    /**
     * Last action code passed to startShare, or 2001/2002 set again in handleExportAction for the
     * two network-checked shares.
     */
    var actionCode: Int = 0

    /**
     * Prepared file path kept only for actions 2001 and 2002.
     */
    var savedPath: String? = null

    /**
     * Marker set just before requestFinishedTask. Result 9 compares it to pick which date key is
     * written.
     */
    var lastShownDate: String? = null

    /**
     * Cancelled in onDestroy when it is not null.
     */
    var loadTask: LoadingTask? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_video_make_completed
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Read first, because updateExportTips and the home-button tracking depend on it later.
        fromSaveFlow = intent.getBooleanExtra(StringDecoder.decode("", ""), false)
        VideoEffectTracker.setPageSource(StringDecoder.decode("", ""))
        // The model is read only when the extra is both present and not null; otherwise a
        // merge-failure toast is shown and the activity is finished.
        if (intent.hasExtra(StringDecoder.decode("", "")) &&
            intent.getSerializableExtra(StringDecoder.decode("", "")) != null
        ) {
            videoDetailModel =
                intent.getSerializableExtra(StringDecoder.decode("", "")) as VideoDetailModel
        } else {
            showToast(R.string.toast_merge_video_faild)
            finish()
        }
        // sourceType is still 0 here on a fresh instance, so the intent extra is read whenever it
        // is present.
        if (sourceType == 0) {
            if (intent.hasExtra(StringDecoder.decode("", ""))) {
                sourceType = intent.getIntExtra(StringDecoder.decode("", ""), 0)
            }
        }
        // Any failure while setting up the player, including a null outputPath hitting the !!
        // operator, shows the same merge-failure toast and finishes.
        try {
            findViewById<DesPlayView>(R.id.video_view)!!.setVideoScalingMode(
                IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT
            )
            findViewById<DesPlayView>(R.id.video_view)!!.bindContainer(findViewById<CardView>(R.id.cv_make_completed)!!)
            findViewById<DesPlayView>(R.id.video_view)!!.setVideoPath(videoDetailModel?.outputPath!!)
            findViewById<DesPlayView>(R.id.video_view)!!.setAutoPlay(true)
        } catch (e: Exception) {
            e.printStackTrace()
            showToast(R.string.toast_merge_video_faild)
            finish()
        }
        // These extras must be read before the posted sizing block runs, because that block
        // divides by them.
        videoWidth = intent.getIntExtra(StringDecoder.decode("", ""), 544)
        videoHeight = intent.getIntExtra(StringDecoder.decode("", ""), 960)
        // Posted so that it runs after the view is attached and its layout params are in place.
        // Example: a 1080 px screen gives drawWidth 507; with 544x960, drawHeight = 544*507/960 =
        // 287. The card becomes 287 wide and 507 tall, and the container becomes 507 tall.
        findViewById<RelativeLayout>(R.id.cv_make_completed_container)!!.post {
            val drawWidth = (ScreenUtils.getScreenWidth() * 0.47).toInt()
            // drawWidth is used as the card's height and drawHeight as its width, so the card
            // keeps the source's width-to-height ratio.
            val drawHeight = videoWidth * drawWidth / videoHeight
            val params =
                findViewById<RelativeLayout>(R.id.cv_make_completed_container)!!
                    .layoutParams as AppBarLayout.LayoutParams
            val videoLp =
                findViewById<CardView>(R.id.cv_make_completed)!!.layoutParams as RelativeLayout.LayoutParams
            params.height = drawWidth
            videoLp.width = drawHeight
            videoLp.height = drawWidth

            // Card-to-source scale factors at two decimal places (287/544 ≈ 0.53 and 507/960 ≈
            // 0.53 in the example above). They shrink the watermark drawable to match the scaled
            // player.
            val widthPercent =
                ArithHelper.div(
                    drawHeight.toDouble(), videoWidth.toDouble(), 2
                ).toFloat()
            val heightPercent =
                ArithHelper.div(
                    drawWidth.toDouble(), videoHeight.toDouble(), 2
                ).toFloat()
            val waterMarkWH = BitmapScaler.getDrawableSize(R.drawable.ic_video_mark_logo)
            findViewById<DesPlayView>(R.id.video_view)!!.setWaterMarkSize(
                ArithHelper.mul(waterMarkWH[0].toDouble(), widthPercent.toDouble())
                    .toInt(),
                ArithHelper.mul(waterMarkWH[1].toDouble(), heightPercent.toDouble())
                    .toInt()
            )

            // Runs only after the player has its watermark size, so setWaterMark applies to the
            // scaled mark.
            updateWaterMark()
            showAdHeaderTipLater(drawWidth)
        }
        // Must come before addMakeNum and loadRecommendVideos, which report back through this
        // view.
        presenter().attachView(this)
        presenter().addMakeNum(videoDetailModel?.templateId ?: "")
        // Only the AppKeys.codeC source shows the export button. showAdHeaderTipLater likewise
        // switches the more and home icons on this code.
        if (sourceType == AppKeys.codeC) {
            findViewById<TextView>(R.id.iv_export)!!.visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.iv_export)!!.visibility = View.GONE
        }
        // The refresh layout and adapter are set up before the first load, so that setHasNext and
        // addData have targets when result 7 arrives.
        setupRefreshLayout()
        setupRecyclerView()
        loadRecommendVideos()
        findViewById<ImageView>(R.id.iv_back)!!.setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_toolbar_more)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.iv_export)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.iv_share_wechat)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.iv_share_pyq)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.iv_share_douyin)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.iv_share_kuaishou)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.iv_share_qq)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.iv_share_weibo)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.iv_share_more)!!.setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_water_mark)!!.setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_cant_find_creation2)!!.setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_call_home)!!.setOnClickListener(this)
        findViewById<AppBarLayout>(R.id.app_layout)!!.addOnOffsetChangedListener(this)
        findViewById<TextView>(R.id.iv_cant_find_creation)!!.setOnClickListener(this)
        // The daily-task check is skipped for AppKeys.codeC.
        if (sourceType != AppKeys.codeC) {
            checkDailyTip()
        }
    }

    /**
     * 初始化沉浸式状态栏
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.white)
            .statusBarDarkFont(false)
            .transparentStatusBar()
            .keyboardEnable(true)
            .init()
    }

    /**
     * Handles results from screens this activity starts. Any request that is not one of the three
     * known successes is passed on to UMShareAPI, so the share SDK receives its callbacks.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1009 is the request code used by the watermark button's VipActivity launch. On success
        // the watermark is re-evaluated and recommendations reload from page 1.
        if (requestCode == 1009 && resultCode == RESULT_OK) {
            // vip
            updateWaterMark()
            findViewById<TextView>(R.id.tv_export_save_tip)!!.text =
                StringDecoder.decode("", "")
            pageNumber = 1
            loadRecommendVideos()
        } else if (requestCode == 1012 && resultCode == RESULT_OK) {
            // share
            showToast(R.string.toast_share_success)
        } else if (requestCode == 1007 && resultCode == RESULT_OK) {
            ActivityNavigator.open(this)
        } else {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Sensors Data instrumented handler. Every path, including the fast-double-click early return,
     * calls trackViewOnClick.
     */
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // A second tap within ClickUtils' double-click window is recorded for tracking but
        // otherwise ignored.
        if (ClickUtils.isFastDoubleClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        when (v.id) {
            R.id.iv_back -> {
                onBackPressedSupport()
                trackButtonClick(StringDecoder.decode("", ""))
            }
            // Goes back to MainActivity and posts event 10025. Flow tracking is added only when
            // the screen came from the save flow.
            R.id.iv_call_home -> {
                AppContext.instance().returnToActivity(MainActivity::class.java)
                EventBus.getInstance().post(EventMessage<Any>(10025))
                trackButtonClick(StringDecoder.decode("", ""))
                if (fromSaveFlow) {
                    VideoEffectTracker.trackFlowClick(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        null,
                        "",
                        VideoEffectTracker.currentTrackInfo()
                    )
                }
            }
            // All export and share buttons share one handler, which maps each id to an action
            // code.
            R.id.iv_export,
            R.id.iv_share_wechat,
            R.id.iv_share_pyq,
            R.id.iv_share_douyin,
            R.id.iv_share_kuaishou,
            R.id.iv_share_qq,
            R.id.iv_share_weibo,
            R.id.iv_share_more
            -> {
                onShareClick(v)
            }
            // Opens VipActivity with request 1009, so a successful result comes back to
            // onActivityResult and refreshes the watermark.
            R.id.iv_water_mark -> {
                VipActivity.launch(
                    this,
                    null,
                    1009,
                    source = StringDecoder.decode("", "")
                )
                VideoEffectTracker.currentTrackInfo()?.let { info ->
                    VideoEffectTracker.trackElementClick(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        info
                    )
                }
            }
            // fromEditor is true when the intent extra is absent or equal to 2000. isVideoType is
            // false only for AppKeys.codeC.
            R.id.iv_toolbar_more -> {
                val fromEditor = intent.getIntExtra(
                    StringDecoder.decode("", ""),
                    2000
                ) == 2000
                val isVideoType = sourceType != AppKeys.codeC
                // The three lambdas are the menu's actions, in order. The first reopens the
                // template or finishes. The second asks to delete the file. The third exports
                // through startShare with action 2000.
                PopupMenuHelper.getInstance().showMoreMenu(
                    this, v, fromEditor, isVideoType,
                    { view ->
                        PopupMenuHelper.getInstance().dismiss()
                        intent.getIntExtra(
                            StringDecoder.decode("", ""),
                            2000
                        )
                        // Acts only when the stored upload has both a templateId and a title. For
                        // AppKeys.codeC it builds a one-item template list and opens
                        // VideoDetailActivity with it.
                        val video = findUploadVideo()
                        if (video != null && isNotNullOrEmpty(video.templateId) && isNotNullOrEmpty(video.title)) {
                            if (sourceType == AppKeys.codeC) {
                                val item = VideoTemplateItem()
                                item.templateId = video.templateId
                                item.templateName = video.title
                                item.coverUrl = video.coverUrl
                                item.templateLockType = video.templateLockType
                                val intent = Intent(this@VideoMakeCompletedActivity, VideoDetailActivity::class.java)
                                intent.putExtra(
                                    StringDecoder.decode("", ""),
                                    arrayListOf(item)
                                )
                                intent.putExtra(StringDecoder.decode("", ""), video.categoryName)
                                intent.putExtra(StringDecoder.decode("", ""), 0)
                                intent.putExtra(StringDecoder.decode("", ""), 0)
                                startActivityWithAnim(intent, true)
                            } else {
                                // For sources other than AppKeys.codeC, the menu action just
                                // closes this screen.
                                finish()
                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    },
                    { view ->
                        showConfirmDialog(
                            StringDecoder.decode("", ""),
                            getString(R.string.confirm),
                            { dialog, which ->
                                val video = findUploadVideo()
                                // Deletion needs the matching UploadVideo row. Without it the
                                // confirm does nothing and the screen stays open.
                                if (video != null) {
                                    videoDetailModel?.templateName
                                    FileUtils.deleteFile(video.filePath)
                                    try {
                                        // A failure while checking or deleting the cover is
                                        // caught, so the video row is still removed afterwards.
                                        if (File(video.coverUrl).exists()) {
                                            FileUtils.deleteFile(video.coverUrl)
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    // Removes the LitePal row, then posts event 20018 before
                                    // finishing.
                                    video.delete()
                                    EventBus.getInstance()
                                        .post(EventMessage<Any>(20018))
                                    finish()
                                }
                            }, getString(R.string.cancel), null
                        )
                        PopupMenuHelper.getInstance().dismiss()
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    },
                    { view ->
                        startShare(videoDetailModel?.outputPath!!, 2000)
                        PopupMenuHelper.getInstance().dismiss()
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    }
                )
            }
            // Both "can't find creation" views open SimpleActivity with a fixed extra and close
            // any open popup menu.
            R.id.iv_cant_find_creation,
            R.id.iv_cant_find_creation2 -> {
                val intent = Intent(this, SimpleActivity::class.java)
                intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                startActivitySafely(intent)
                PopupMenuHelper.getInstance().dismiss()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Releases the player and cancels the subscription, the loading task, the ad slots and the
     * share SDK that this screen holds.
     */
    override fun onDestroy() {
        super.onDestroy()
        findViewById<DesPlayView>(R.id.video_view)!!.releaseView()
        disposable?.dispose()
        loadTask?.cancel()
        firstJob?.destroy()
        secondJob?.destroy()
        thirdJob?.destroy()
        fourthJob?.destroy()
        UMShareAPI.get(this).release()
    }

    /**
     * Pauses playback once the app bar has scrolled the player out of view. Example:
     * verticalOffset -600 with a player bottom of 550 gives 600 >= 550, so it pauses.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        val height: Int = findViewById<DesPlayView>(R.id.video_view)!!.bottom
        Logger.log(StringDecoder.decode("", "") + abs(verticalOffset) + StringDecoder.decode("", "") + height)
        // A bottom of 0 occurs before layout; the check stops an offset of 0 from pausing at once.
        if (abs(verticalOffset) >= height && height != 0) {
            findViewById<DesPlayView>(R.id.video_view)!!.pauseForShare()
        }
    }

    @SensorsDataInstrumented
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // On the toolbar home item, three source codes post EventBusClose. The item is always
        // reported as handled by returning true.
        if (item.itemId == android.R.id.home) {
            if (sourceType == AppKeys.firstShowPushCode
                || sourceType == AppKeys.firstIntoCode
                || sourceType == AppKeys.codeB
            ) {
                EventBus.getInstance().post(EventBusClose())
            }
        }
        SensorsDataAutoTrackHelper.trackMenuItem(this, item)
        return true
    }

    /**
     * Clears resumed so that a delayed checkPopupType can run, and blocks playback only if the
     * player was playing.
     */
    override fun onPause() {
        super.onPause()
        resumed = false
        if (findViewById<DesPlayView>(R.id.video_view)!!.isPlaying()) {
            findViewById<DesPlayView>(R.id.video_view)!!.pauseForShare()
            findViewById<DesPlayView>(R.id.video_view)!!.setCanPlay(false)
        }
    }

    /**
     * Only acts when pendingResume is set. The 200 ms delay lets onResume run first, and
     * checkPopupType then exits if the screen is resumed.
     */
    override fun onRestart() {
        super.onRestart()
        if (pendingResume) {
            pendingResume = false
            findViewById<DesPlayView>(R.id.video_view)!!.postDelayed(
                {
                    checkPopupType()
                }, 200
            )
        }
    }

    /**
     * Undoes onPause: playback is allowed again and the player resumes. Errors are swallowed so
     * that resume always completes.
     */
    override fun onResume() {
        super.onResume()
        pendingResume = false
        resumed = true
        try {
            findViewById<DesPlayView>(R.id.video_view)!!.resumeView()
            findViewById<DesPlayView>(R.id.video_view)!!.setCanPlay(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus && !windowFocusHandled) {
            VideoEffectTracker.trackPageView(StringDecoder.decode("", ""))
        }
    }

    /**
     * Requests the next page. setHasNext later finishes the load and sets whether more data
     * exists.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        pageNumber++
        loadRecommendVideos()
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.setEnableLoadMore(true)
    }

    /**
     * Stops both the refresh and load-more indicators without changing the no-more-data state.
     */
    fun onRefreshing() {
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.apply {
            finishRefresh()
            finishLoadMore()
        }
    }

    /**
     * The player view gets the first chance to consume back. After that, four source codes post
     * EventBusClose before the default handling.
     */
    override fun onBackPressedSupport() {
        if (findViewById<DesPlayView>(R.id.video_view)!!.isBackHandledByFragment()) {
            return
        }
        if (sourceType == AppKeys.firstShowPushCode
            || sourceType == AppKeys.firstIntoCode
            || sourceType == AppKeys.codeB
            || sourceType == AppKeys.firstShowGuideCode
        ) {
            EventBus.getInstance().post(EventBusClose())
        }

        super.onBackPressedSupport()
    }

    fun presenter(): VideoMakeCompletedPresenter {
        return presenterLazy
    }

    /**
     * Stores the server's work id on the matching UploadVideo row; nothing happens when no row
     * matches.
     */
    private fun saveUserWorkId(userWorkId: String) {
        findUploadVideo()?.apply {
            this.userWorkId = userWorkId
            save()
        }
    }

    /**
     * 日常任务提示
     */
    private fun checkDailyTip() {
        // Compares today's formatted date with the stored one. When the stored value is empty or
        // differs, the finished-task request is sent; result 9 then stores today, so the request
        // runs at most once a day while storage succeeds.
        val todayTime = DateTimeUtils.formatTime(
            DateTimeUtils.now(),
            DateTimeUtils.FormatTimeType.yyyyMMdd_zh
        )
        val lastTime = KvStore.getStringOrEmpty(StringDecoder.decode("", ""))
        if (TextUtils.isEmpty(lastTime)) {
            lastShownDate = StringDecoder.decode("", "")
            presenter().requestFinishedTask(StringDecoder.decode("", ""))
        } else {
            if (lastTime == todayTime) {
                Logger.log(StringDecoder.decode("", "") + todayTime)
            } else {
                lastShownDate = StringDecoder.decode("", "")
                presenter().requestFinishedTask(StringDecoder.decode("", ""))
            }
        }
    }

    /**
     * Same date check as checkDailyTip, reading and marking with its own keys; startShare calls it
     * on every export or share.
     */
    private fun checkDailyTipCopy() {
        val todayTime = DateTimeUtils.formatTime(
            DateTimeUtils.now(),
            DateTimeUtils.FormatTimeType.yyyyMMdd_zh
        )
        val lastTime = KvStore.getStringOrEmpty(StringDecoder.decode("", ""))
        if (TextUtils.isEmpty(lastTime)) {
            lastShownDate = StringDecoder.decode("", "")
            presenter().requestFinishedTask(StringDecoder.decode("", ""))
        } else {
            if (lastTime == todayTime) {
                Logger.log(StringDecoder.decode("", "") + todayTime)
            } else {
                lastShownDate = StringDecoder.decode("", "")
                presenter().requestFinishedTask(StringDecoder.decode("", ""))
            }
        }
    }

    /**
     * Dispatches presenter results by event number; any other number is ignored.
     */
    override fun onRequestResult(typeEvent: Int, httpResult: HttpResult<*>) {
        when (typeEvent) {
            // Result 7 carries a page of recommendations. Every item of each group goes to the
            // grid, and the itemType 1 and 3 items also become VideoTemplateItem entries for the
            // detail screen.
            7 -> {
                val data = httpResult.data as RecommendVideoResponse
                setHasNext(data.isHasNext)
                if (isNotEmptyList(data.videos)) {
                    // On page 1 the template list starts afresh. Later pages append, so the
                    // indexes sent to VideoDetailActivity cover every page loaded so far.
                    if (pageNumber == 1) {
                        templateItems.clear()
                    }
                    val newItems = ArrayList<VideoItem>().apply {
                        data.videos.forEach { video ->
                            if (isNotEmptyList(video.videoTemplates)) {
                                video.videoTemplates.forEachIndexed { index, videoItem ->
                                    add(videoItem)
                                    if (videoItem.itemType == 1
                                        || videoItem.itemType == 3
                                    ) {
                                        val templateItem = VideoTemplateItem()
                                        templateItem.exchangeByVideoItem(videoItem)
                                        templateItems.add(templateItem)
                                    }
                                }
                            }
                        }
                    }
                    // The bottom divider, title and grid are shown only when a page has videos. An
                    // empty page hides the grid and leaves the other two views as they were.
                    videoListAdapter?.addData(newItems)
                    findViewById<View>(R.id.line_bottom)!!.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_like)!!.visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.rv_bottom)!!.visibility = View.VISIBLE
                } else {
                    findViewById<RecyclerView>(R.id.rv_bottom)!!.visibility = View.GONE
                }
            }
            // Result 8 is used only when it has a non-empty userWorkId. The id and popupType are
            // copied into the model for checkPopupType, and the id is saved to the database row.
            8 -> {
                val completedNotifyResponse = httpResult.data as CompletedNotifyResponse
                if (isNotNullOrEmpty(completedNotifyResponse.userWorkId)) {
                    videoDetailModel?.userWorkId = completedNotifyResponse.userWorkId
                    videoDetailModel?.popupType = completedNotifyResponse.popupType
                    saveUserWorkId(completedNotifyResponse.userWorkId!!)
                }
            }
            // Result 9 writes today's date. lastShownDate, set by the check that sent the request,
            // selects which key is written and whether it is logged.
            9 -> {
                if (lastShownDate == StringDecoder.decode("", "")) {
                    val format = DateTimeUtils.formatTime(
                        DateTimeUtils.now(),
                        DateTimeUtils.FormatTimeType.yyyyMMdd_zh
                    )
                    KvStore.putString(StringDecoder.decode("", ""), format)
                    Logger.log(StringDecoder.decode("", "") + format)
                } else {
                    val format = DateTimeUtils.formatTime(
                        DateTimeUtils.now(),
                        DateTimeUtils.FormatTimeType.yyyyMMdd_zh
                    )
                    KvStore.putString(StringDecoder.decode("", ""), format)
                }
            }
        }
    }

    override fun showLoadFailed() {
    }

    /**
     * One-button dialog for a finished export (action 2000); the button dismisses it and is
     * tracked.
     */
    private fun showExportSuccessDialog() {
        showTipDialog(
            getString(R.string.toast_export_video_success),
            getString(R.string.confirm), { dialog, which ->
                dialog?.dismiss()
                SensorsDataAutoTrackHelper.trackDialog(dialog, which)
            }
        )
    }

    /**
     * The watermark applies to users who are not VIP and to videos that are not clip types. The
     * badge animates only if the channel group check also passes, but the player always gets
     * showWaterMark.
     */
    private fun updateWaterMark() {
        showWaterMark = !UserSessionManager.isVip() && !isClipType()
        if (showWaterMark && !ChannelManager.isSpecialChannelGroup() && !isClipType()) {
            // Swings the badge between -10 and 10 degrees around its centre, 400 ms each way,
            // reversing endlessly until clearAnimation.
            val rotateAnimation = RotateAnimation(
                -10.0f, 10.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
            val interpolator = LinearInterpolator()
            rotateAnimation.interpolator = interpolator
            rotateAnimation.duration = 400
            rotateAnimation.repeatCount = Animation.INFINITE
            rotateAnimation.repeatMode = Animation.REVERSE
            findViewById<ImageView>(R.id.iv_water_mark)?.startAnimation(rotateAnimation)
            findViewById<ImageView>(R.id.iv_water_mark_tip)?.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_water_mark)
                ?.setImageResource(R.mipmap.ic_has_water_mask_new)
        } else {
            findViewById<ImageView>(R.id.iv_water_mark)?.clearAnimation()
            findViewById<ImageView>(R.id.iv_water_mark)?.visibility = View.GONE
            findViewById<ImageView>(R.id.iv_water_mark_tip)?.visibility = View.GONE
        }
        findViewById<DesPlayView>(R.id.video_view)!!.setWaterMark(showWaterMark)
    }

    /**
     * Sends a share event only when VideoEffectTracker has current track info; otherwise nothing
     * is sent.
     */
    private fun trackShareEvent(
        element: String
    ) {
        val info = VideoEffectTracker.currentTrackInfo()
        info?.run {
            VideoEffectTracker.trackShare(
                StringDecoder.decode("", ""),
                this,
                element
            )
        }
    }

    /**
     * Click event tied to the current track info; it is skipped when none is set.
     */
    private fun trackButtonClick(
        buttonName: String
    ) {
        VideoEffectTracker.currentTrackInfo()?.run {
            VideoEffectTracker.trackClick(
                buttonName,
                this
            )
        }
    }

    /**
     * Opens VideoDetailActivity over all templateItems, starting at the first template whose id
     * matches the item. Example: ids [a, b, a] with item a give index 0. With no match, -1 is
     * sent.
     */
    private fun openRecommendedVideo(item: VideoItem, i: Int) {
        var currentIndex = -1
        // Only the first matching template counts.
        templateItems.forEachIndexed { index, videoTemplateItem ->
            if (currentIndex == -1 && videoTemplateItem.templateId == item.id) {
                currentIndex = index
                // This only leaves the current lambda call; the currentIndex == -1 check is what
                // keeps the first match.
                return@forEachIndexed
            }
        }
        val videoType = item.name
        val intent = Intent(getContext(), VideoDetailActivity::class.java)
        intent.putExtra(StringDecoder.decode("", ""), templateItems)
        intent.putExtra(StringDecoder.decode("", ""), 3)
        intent.putExtra(
            StringDecoder.decode("", ""), StringDecoder.decode("", "")
        )
        intent.putExtra(StringDecoder.decode("", ""), i)
        intent.putExtra(StringDecoder.decode("", ""), currentIndex)
        startActivitySafely(intent)
        // Replaces the tracker's current info with this item before the click event, so that event
        // reports the opened video.
        VideoEffectTracker.setTrackInfo(
            VideoEffectTrackInfo.fromVideoItem(item, StringDecoder.decode("", ""), isClipType())
        )
        VideoEffectTracker.currentTrackInfo()?.run {
            VideoEffectTracker.trackClick(
                if (isClipType()) StringDecoder.decode("", "") else StringDecoder.decode("", ""),
                this
            )
        }
    }

    /**
     * Redirect items are converted to ad info and opened as a URL.
     */
    private fun openVideoRedirect(item: VideoItem, i: Int) {
        item.id
        item.redirectUrl
        openUrl(AdUtils.toAdInfo(item))
    }

    /**
     * Routes a prepared file by action code, but only when the matching UploadVideo row exists.
     * materialWidth is accepted but not read here.
     */
    private fun handleExportAction(outputPath: String, actionCode: Int, materialWidth: Int) {
        val video = findUploadVideo()
        if (video != null) {
            when (actionCode) {
                2000 -> {
                    hideLoading()
                    showExportSuccessDialog()
                }
                // 2001 and 2002 record the action and path before sharing. 2002 does not hide the
                // loading indicator here.
                2001 -> {
                    hideLoading()
                    this.actionCode = 2001
                    savedPath = outputPath
                    shareByChannel(actionCode, outputPath)
                }
                2002 -> {
                    this.actionCode = 2002
                    savedPath = outputPath
                    shareByChannel(actionCode, outputPath)
                }
                // These codes hide loading and go straight to shareByChannel, which has branches
                // for 2003, 2004, 2005 and 2007.
                2003,
                2004,
                2005,
                2006,
                2007 -> {
                    hideLoading()
                    shareByChannel(actionCode, outputPath)
                }
                // 2008 opens ShareHelper's generic file chooser.
                2008 -> {
                    hideLoading()
                    ShareHelper.shareFileChooser(
                        this,
                        outputPath,
                        getString(R.string.text_share_video)
                    )
                    trackShareEvent(StringDecoder.decode("", ""))
                }
            }
        }
    }

    /**
     * Sends the file through the ShareHelper call for each action code and records the share.
     * Codes without a branch do nothing.
     */
    private fun shareByChannel(actionCode: Int, path: String) {
        when (actionCode) {
            2001 -> {
                // Share to WeChat.
                ShareHelper.shareFileViaWeixinChooser(
                    this,
                    path,
                    getString(R.string.text_share_video)
                )
                trackShareEvent(StringDecoder.decode("", ""))
            }
            2002 -> {
                ShareHelper.shareFileViaCircleTarget(this, path, getString(R.string.text_share_video))
                trackShareEvent(StringDecoder.decode("", ""))
            }
            2003 -> {
                ShareHelper.shareFileViaQqChooser(
                    this,
                    path,
                    getString(R.string.text_share_video)
                )
                trackShareEvent(StringDecoder.decode("", ""))
                // Only action 2003 also posts a SaveGroupRequest with the template id (empty when
                // there is no model).
                RetrofitHelper.postRequest(
                    StringDecoder.decode("", ""),
                    SaveGroupRequest(videoDetailModel?.templateId ?: "")
                )
            }
            2004 -> {
                ShareHelper.shareFileViaKuaishou(
                    this,
                    path,
                    getString(R.string.text_share_video)
                )
                trackShareEvent(StringDecoder.decode("", ""))
            }
            2005 -> {
                // Share to QQ.
                ShareHelper.shareFileViaQq(
                    this,
                    path,
                    getString(R.string.text_share_video)
                )
                trackShareEvent(StringDecoder.decode("", ""))
            }
            2007 -> {
                ShareHelper.shareFileViaSinaTarget(
                    this,
                    path,
                    getString(R.string.text_share_video)
                )
                trackShareEvent(StringDecoder.decode("", ""))
            }
        }
    }

    /**
     * Entry point for every export and share. It records the action, pauses the player, runs the
     * daily-task check, then has the presenter prepare the file; the prepared path returns to
     * handleExportAction.
     */
    private fun startShare(outputPath: String, actionCode: Int) {
        this.actionCode = actionCode
        findViewById<DesPlayView>(R.id.video_view)!!.pauseForShare()
        checkDailyTipCopy()
        // The douyin watermark flag is set only for action 2003. Both material widths carry
        // videoWidth, and the watermark flag follows updateWaterMark.
        val event = VideoMakeCompletedPresenter.CompletedEvent<String>()
            .withFilePath(outputPath)
            .withActionEvent(actionCode)
            .withDouYinWaterMarker(2003 == actionCode)
            .withMaterialWidth(videoWidth)
            .withSecondMaterialWidth(videoWidth)
            .withWaterMask(showWaterMark)
        // The callback maps a material width of 720 to 2 and any other width to 1. For example,
        // the default 544 gives 1.
        presenter().prepareAndCallback(event) { event ->
            val materialWidth = if (event.materialWidth == 720) 2 else 1
            handleExportAction(event.data!! as String, actionCode, materialWidth)
        }
    }

    /**
     * Looks up UploadVideo rows by the model's outputPath, sorted by the given order clause, and
     * returns the first row, or null when none match.
     */
    private fun findUploadVideo(): UploadVideo? {
        val where = LitePal.where(StringDecoder.decode("", ""), videoDetailModel?.outputPath)
            .order(StringDecoder.decode("", ""))
        val list = where.find(UploadVideo::class.java)
        if (list.isNotEmpty()) {
            return list[0]
        }
        return null
    }

    /**
     * Pull-to-refresh is off and only load-more is active. Auto load-more is on, but it does not
     * fire while the content is shorter than the screen.
     */
    private fun setupRefreshLayout() {
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)?.apply {
            setEnableRefresh(false)
            setEnableLoadMoreWhenContentNotFull(false)
            setEnableOverScrollBounce(false)
            setEnableOverScrollDrag(false)
            setEnableLoadMore(true)
            setEnableAutoLoadMore(true)
            setNoMoreData(false)
            setOnLoadMoreListener(this@VideoMakeCompletedActivity)
        }
        ViewHelper.setupRefreshStyle(
            this,
            findViewById<SmartRefreshLayout>(R.id.refresh_layout), false
        )
    }

    /**
     * Requests 10 recommendations per page for the current template id, or for an empty id when
     * there is no model.
     */
    private fun loadRecommendVideos() {
        presenter().loadRecommendVideos(
            VideoListRequest(
                pageNumber, 10,
                videoDetailModel?.templateId ?: ""
            )
        )
    }

    /**
     * Ignores positions outside videoItems. Types 1 and 2 are handled; all other item types do
     * nothing on tap.
     */
    override fun onItemClick(view: View?, position: Int) {
        if (position < 0 || position >= videoItems.size) {
            return
        }
        val item = videoItems[position]
        when (item.itemType) {
            1 -> openRecommendedVideo(item, position)
            2 -> openVideoRedirect(item, position)
        }
    }

    override fun getPageTitle(): String? {
        return null
    }

    /**
     * Picks the analytics event id from the intent's source extra, defaulting to 2000; 2001 and
     * two AppKeys codes have their own ids.
     */
    override fun getSensorEventId(): String? {
        val sourceType = intent.getIntExtra(StringDecoder.decode("", ""), 2000)
        return getString(
            when (sourceType) {
                2001 -> R.string.sensor_event_id_camera_completed
                AppKeys.firstShowPushCode -> R.string.sensor_event_id_clip_completed
                AppKeys.firstIntoCode -> R.string.sensor_event_id_mv_clip_completed
                else -> R.string.sensor_event_id_video_completed
            }
        )
    }

    override fun getSensorTitle(): String {
        val sourceType = intent.getIntExtra(StringDecoder.decode("", ""), 2000)
        return getString(
            when (sourceType) {
                2001 -> R.string.sensor_title_camera_completed
                AppKeys.firstShowPushCode -> R.string.sensor_title_clip_completed
                AppKeys.firstIntoCode -> R.string.sensor_title_mv_clip_completed
                else -> R.string.sensor_title_video_completed
            }
        )
    }

    /**
     * Clip types are video types 2 and 3. They never get a watermark, and they change the tracking
     * labels.
     */
    private fun isClipType(): Boolean {
        return videoDetailModel != null && (
                videoDetailModel!!.videoType == 2 || videoDetailModel!!.videoType == 3
                )
    }

    /**
     * For sources other than AppKeys.codeC, shows a spinner while the presenter saves the
     * watermarked copy, then reveals the export tip. For codeC, it just swaps the toolbar icons.
     */
    private fun showAdHeaderTipLater(percent: Int) {
        if (sourceType != AppKeys.codeC) {
            findViewById<ImageView>(R.id.iv_toolbar_more)!!.visibility = View.GONE
            findViewById<ImageView>(R.id.iv_call_home)!!.visibility = View.VISIBLE
            val rotate: Animation = AnimationUtils.loadAnimation(this, R.anim.anim_loading)
            val lin = LinearInterpolator()
            rotate.interpolator = lin
            findViewById<ImageView>(R.id.gv_dialog_process)!!.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_export_save_tip)!!.text = StringDecoder.decode("", "")
            findViewById<ImageView>(R.id.gv_dialog_process)!!.startAnimation(rotate)
            // The callback stops the spinner, shows the export tip and fills in its text.
            presenter().delaySaveWaterMaskPath(
                videoDetailModel?.outputPath
            ) {
                findViewById<ImageView>(R.id.gv_dialog_process)!!.clearAnimation()
                findViewById<ImageView>(R.id.gv_dialog_process)!!.visibility = View.GONE
                findViewById<TextView>(R.id.tv_export_tip)!!.visibility = View.VISIBLE
                updateExportTips()
            }
        } else {
            findViewById<ImageView>(R.id.gv_dialog_process)!!.visibility = View.GONE
            findViewById<ImageView>(R.id.iv_toolbar_more)!!.visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_call_home)!!.visibility = View.GONE
        }
    }

    /**
     * The save flow sets only the save tip and returns. VIP users get both tips set; everyone else
     * gets only the save tip.
     */
    private fun updateExportTips() {
        if (fromSaveFlow) {
            findViewById<TextView>(R.id.tv_export_save_tip)!!.text =
                StringDecoder.decode("", "")
            return
        }
        if (UserSessionManager.isVip()) {
            findViewById<TextView>(R.id.tv_export_tip)!!.text =
                StringDecoder.decode("", "")
            findViewById<TextView>(R.id.tv_export_save_tip)!!.text =
                StringDecoder.decode("", "")
        } else {
            findViewById<TextView>(R.id.tv_export_save_tip)!!.text =
                StringDecoder.decode("", "")
        }
    }

    /**
     * Two-column grid in compact mode with 16 dp gaps and 4 dp bottom spacing. Nested scrolling is
     * off, so the grid scrolls with the enclosing layout instead of on its own.
     */
    private fun setupRecyclerView() {
        videoListAdapter = VideoListAdapter(
            R.layout.item_video_list, videoItems,
            StringDecoder.decode("", ""), 1
        )
        val layoutManager = GridLayoutManager(getContext(), 2)
        findViewById<RecyclerView>(R.id.rv_bottom)!!.layoutManager = layoutManager
        val gap = ScreenUtils.dp2px(16F)
        val decoration = VideoListItemDecoration(gap, gap, gap)
        decoration.setBottomSpacing(DensityUtils.dpToPx(4, this))
        findViewById<RecyclerView>(R.id.rv_bottom)!!.addItemDecoration(decoration)
        findViewById<RecyclerView>(R.id.rv_bottom)!!.setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rv_bottom)!!.isNestedScrollingEnabled = false
        videoListAdapter?.setCompactMode(true)
        videoListAdapter?.bindToRecyclerView(findViewById<RecyclerView>(R.id.rv_bottom))
        videoListAdapter?.setOnItemClickListener(this)
    }

    /**
     * Called with each recommendation page. It ends the running indicators and, when the server
     * reports no next page, marks no more data so load-more stops.
     */
    private fun setHasNext(hasNext: Boolean) {
        findViewById<SmartRefreshLayout>(R.id.refresh_layout)!!.apply {
            finishRefresh()
            finishLoadMore()
            if (!hasNext) {
                finishLoadMore(true)
                finishLoadMoreWithNoMoreData()
                setNoMoreData(true)
            } else {
                setNoMoreData(false)
            }
        }
    }

    /**
     * Scroll-view variant of the offset check: pauses once dy passes the player's bottom, and
     * skips the check while the bottom is 0.
     */
    override fun onScroll(dy: Int) {
        val height: Int = findViewById<DesPlayView>(R.id.video_view)!!.bottom
        if (dy > height && height != 0) {
            findViewById<DesPlayView>(R.id.video_view)!!.pauseForShare()
        }
    }

    /**
     * Maps each button to an action code: export 2000, wechat 2001, pyq 2002, douyin 2003,
     * kuaishou 2004, qq 2005, weibo 2007, more 2008.
     */
    private fun onShareClick(v: View?) {
        when (v?.id) {
            R.id.iv_export -> {
                startShare(videoDetailModel?.outputPath!!, 2000)
            }
            R.id.iv_share_wechat -> {
                // Only these two share targets check the network first; with no connection they
                // show a toast and stop before any preparation.
                if (!NetworkUtils2.isNetworkConnected(AppContext.instance())) {
                    showToast(R.string.toast_network_error)
                    return
                }

                shareInProgress = false
                startShare(videoDetailModel?.outputPath!!, 2001)
            }
            R.id.iv_share_pyq -> {
                if (!NetworkUtils2.isNetworkConnected(AppContext.instance())) {
                    showToast(R.string.toast_network_error)
                    return
                }

                shareInProgress = false
                startShare(videoDetailModel?.outputPath!!, 2002)
            }
            R.id.iv_share_douyin -> {
                startShare(videoDetailModel?.outputPath!!, 2003)
            }
            R.id.iv_share_kuaishou -> {
                startShare(videoDetailModel?.outputPath!!, 2004)
            }
            R.id.iv_share_qq -> {
                startShare(videoDetailModel?.outputPath!!, 2005)
            }
            R.id.iv_share_weibo -> {
                startShare(videoDetailModel?.outputPath!!, 2007)
            }
            R.id.iv_share_more -> {
                startShare(videoDetailModel?.outputPath!!, 2008)
            }
        }
    }

    /**
     * Runs only when the screen is not resumed. It records a page view and, when the model has a
     * work id and one of two popup types, sends an UpdateUserPoint request.
     */
    private fun checkPopupType() {
        if (resumed) {
            return
        }
        VideoEffectTracker.trackPageView(StringDecoder.decode("", ""))
        val userWorkId = videoDetailModel?.userWorkId
        val popupType = videoDetailModel?.popupType
        if (isNotNullOrEmpty(userWorkId) && isNotNullOrEmpty(popupType) &&
            (popupType == StringDecoder.decode("", "") || popupType == StringDecoder.decode("", ""))
        ) {
            presenter().updateUserPoint(UpdateUserPoint(userWorkId, popupType))
        }
    }

}
