/*
 * Shows the finished result of a creation and offers follow-up actions: playing or previewing the
 * output, setting it as wallpaper, sharing it, removing its watermark, and opening recommended
 * templates. initData reads the launch extras into CompletedVM first, and everything else reads
 * those view model fields. When opened from history, the output plays in the embedded player,
 * which follows the activity lifecycle. Otherwise only its cover image is shown.
 * updateCompletedTips either loads the completion ad at once or defers it through the view model's
 * pendingExport flag. onResume loads a deferred ad when the user returns, using that flag together
 * with PageLeaveState, which the share and wallpaper actions set before leaving the page.
 */
package com.quaronia.finevideo.module.completed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.alibaba.android.arouter.launcher.ARouter
import com.aliyun.vodplayer.media.IAliyunVodPlayer
import com.gyf.immersionbar.ImmersionBar
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityCompletedBinding
import com.quaronia.finevideo.module.completed.vm.CompletedVM
import com.quaronia.finevideo.module.detail.face.FaceDetailActivity
import com.quaronia.finevideo.module.detail.face.bean.FaceMakingExportType
import com.quaronia.finevideo.module.detail.image_matting.ImageMattingDetailActivity
import com.quaronia.finevideo.module.making.TemplateMakingActivity
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.VideoTemplateItem
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import com.quaronia.finevideo.ui.activity.MainActivity
import com.quaronia.finevideo.ui.activity.SimpleActivity
import com.quaronia.finevideo.ui.activity.VipActivity
import com.quaronia.finevideo.ui.adapter.VideoListAdapter
import com.quaronia.finevideo.ui.widget.CenterToast
import com.quaronia.finevideo.ui.widget.VideoListItemDecoration
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import unnamed.AdContainerConfig
import unnamed.AdError
import unnamed.AdListener2
import unnamed.AdManager
import unnamed.AdRequest
import unnamed.BooleanCallback
import unnamed.DensityUtils
import unnamed.EventBus
import unnamed.EventMessage
import unnamed.GalleryPicker
import unnamed.ImageLoader
import unnamed.Logger2
import unnamed.PageLeaveState
import unnamed.RomUtils
import unnamed.ShareHelper
import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.ToastUtils2
import unnamed.UserSessionManager
import unnamed.VideoEffectTracker
import unnamed.WallpaperHelper

/**
 * One OnClickListener serves every button on the page; onClick tells them apart by view id, and
 * the share buttons are then routed through shareTo by numeric code.
 */
class CompletedActivity : BaseVBActivity<ActivityCompletedBinding, CompletedVM>(), View.OnClickListener {

    companion object {

        @JvmField
        val TAG = StringDecoder.decode("", "")

        @JvmField
        val EXTRA_PATH = StringDecoder.decode("", "")

        @JvmField
        val EXTRA_FROM_HISTORY = StringDecoder.decode("", "")

        @JvmField
        val EXTRA_PREVIEW_ONLY = StringDecoder.decode("", "")

        @JvmField
        val EXTRA_SKIP_FREE_USE =
            StringDecoder.decode("", "")

        @JvmField
        val EXTRA_FREE_USE_AVAILABLE =
            StringDecoder.decode(
                "",
                ""
            )

        @JvmField
        val EXTRA_UPLOAD_PENDING = StringDecoder.decode("", "")

        /**
         * Builds an explicit intent carrying every flag under the keys above; initData hands this
         * intent to CompletedVM.readIntentExtras. The optional flags default to false, so most
         * callers pass only the path and fromHistory.
         */
        fun start(
            context: Context,
            path: String,
            fromHistory: Boolean,
            previewOnly: Boolean = false,
            skipFreeUse: Boolean = false,
            freeUseAvailable: Boolean = false,
            uploadPending: Boolean = false
        ) {
            val intent = Intent().apply {
                putExtra(EXTRA_PATH, path)
                putExtra(EXTRA_FROM_HISTORY, fromHistory)
                putExtra(EXTRA_PREVIEW_ONLY, previewOnly)
                putExtra(EXTRA_SKIP_FREE_USE, skipFreeUse)
                putExtra(EXTRA_FREE_USE_AVAILABLE, freeUseAvailable)
                putExtra(EXTRA_UPLOAD_PENDING, uploadPending)
                setClass(context, CompletedActivity::class.java)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Stays null until setupRecommendList runs; updateRecommend uses ?. so a data update arriving
     * before then only toggles visibility.
     */
    private var adapter: VideoListAdapter? = null

    /**
     * Lazy, so it is built only on the history path of initData, which is the only place it is
     * added to the lifecycle. Once added, the player pauses, resumes and is released together with
     * the activity.
     */
    private val playerLifecycleObserver: LifecycleEventObserver by lazy {
        LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_DESTROY -> {
                    mViewBinding.videoView.release()
                }
                Lifecycle.Event.ON_PAUSE -> {
                    mViewBinding.videoView.pause()
                }
                Lifecycle.Event.ON_RESUME -> {
                    mViewBinding.videoView.resume()
                }
                else -> {}
            }
        }
    }

    /**
     * On true, shows the title and list and pushes the view model's current items into the adapter
     * again. On false, hides both, and the adapter keeps its old data.
     */
    private fun updateRecommend(hasVideos: Boolean) {
        if (hasVideos) {
            mViewBinding.tvRecommendTitle.visibility = View.VISIBLE
            mViewBinding.rvRecommendList.visibility = View.VISIBLE
            adapter?.setNewData(mViewModel.getVideoItems())
        } else {
            mViewBinding.tvRecommendTitle.visibility = View.GONE
            mViewBinding.rvRecommendList.visibility = View.GONE
        }
    }

    /**
     * Holds the ad manager from loadAd until the ad fails, errors or is closed; the listener then
     * destroys and clears it, and onDestroy destroys whatever is still held.
     */
    private var adLoader: AdManager? = null

    // 播放器处理了返回事件时不再继续返回
    override fun onBackPressedSupport() {
        // The player is asked only while visible, so on the cover-image path it is GONE and back
        // goes straight to the default handling.
        if (mViewBinding.videoView.visibility == View.VISIBLE && mViewBinding.videoView.handleBackPressed()) {
            return
        }
        super.onBackPressedSupport()
    }

    override fun initData() {
        with(mViewModel) {
            // Must run before every later step, because previewOnly, fromHistory, the output paths
            // and makingInfo are all read from the view model after this call.
            readIntentExtras(intent)
        }
        setupRemoveWatermark()
        // A preview-only visit skips saveUploadVideo and launchAddMakeNum; only a real completion
        // runs them.
        if (!mViewModel.previewOnly) {
            mViewModel.saveUploadVideo()
            mViewModel.launchAddMakeNum()
        }
        updateCompletedTips()
        // Wallpaper is set from privateOutputPath in onClick, so without that path the button is
        // hidden.
        if (StringUtils2.isEmpty(mViewModel.privateOutputPath)) {
            mViewBinding.btnSetWallpaper.visibility = View.GONE
        }
        // History mode plays publicOutputPath inside cvCompleted. Any exception during player
        // setup shows the merge-failed toast and closes the page.
        if (mViewModel.fromHistory) {
            try {
                with(mViewBinding.videoView) {
                    setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
                    attachContainer(mViewBinding.cvCompleted)
                    // The lifecycle observer is added before the path is set and autoplay is
                    // enabled, so pause and resume already follow the activity once playback
                    // starts.
                    this@CompletedActivity.lifecycle.addObserver(playerLifecycleObserver)
                    setVideoPath(mViewModel.publicOutputPath)
                    setAutoPlay(true)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils2.showRes(R.string.toast_merge_video_faild, this)
                finish()
            }
        } else {
            // Non-history mode shows a still cover of publicOutputPath and hides the player, which
            // also makes the back button skip it.
            ImageLoader.loadImage(this, mViewModel.publicOutputPath, mViewBinding.ivCover)
            mViewBinding.ivCover.visibility = View.VISIBLE
            mViewBinding.videoView.visibility = View.GONE
        }
        // The adapter is built before loadRecommendList asks for data, since updateRecommend
        // refreshes through that adapter.
        setupRecommendList()
        mViewModel.loadRecommendList()
        VideoEffectTracker.trackCompleted(
            mViewModel.actionLabel,
            mViewModel.actionDetail,
            VideoEffectTracker.getTrackInfo()
        )
    }

    /**
     * The remove-watermark button is not wired here; setupRemoveWatermark attaches it only when it
     * is needed.
     */
    override fun initListener() {
        with(mViewBinding) {
            ivBack.setOnClickListener(this@CompletedActivity)
            ivCantFindCreation.setOnClickListener(this@CompletedActivity)
            ivCallHome.setOnClickListener(this@CompletedActivity)
            btnSetWallpaper.setOnClickListener(this@CompletedActivity)
            tvShareDouyin.setOnClickListener(this@CompletedActivity)
            tvShareKuaishou.setOnClickListener(this@CompletedActivity)
            tvShareWechat.setOnClickListener(this@CompletedActivity)
            tvSharePyq.setOnClickListener(this@CompletedActivity)
            tvShareQq.setOnClickListener(this@CompletedActivity)
            tvShareMore.setOnClickListener(this@CompletedActivity)
        }
        // Every change of hasVideosLiveData shows or hides the recommendation block through
        // updateRecommend.
        mViewModel.hasVideosLiveData.observe(this) { updateRecommend(it) }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.black)
            .statusBarDarkFont(false)
            .statusBarColor(StringDecoder.decode("", ""))
            .fitsSystemWindows(true)
            .init()
    }

    /**
     * There are three outcomes. A subscribed user with an active VIP goes straight to template
     * making. A subscribed user without VIP is sent to the VIP page with 1030, the code
     * onActivityResult answers by opening template making. Everyone else sees the ad dialog, whose
     * true callback opens template making.
     */
    private fun executeGrantRemoveWatermark() {
        if (UserSessionManager.newUserSubscribed) {
            if (UserSessionManager.isVipActive()) {
                openTemplateMaking()
            } else {
                VipActivity.startWithSource(
                    this,
                    StringDecoder.decode("", ""),
                    StringDecoder.decode(
                        "",
                        ""
                    ),
                    1030,
                    103
                )
            }
        } else {
            RemoveWatermarkAdDialog(this) { needRemove ->
                if (needRemove) {
                    openTemplateMaking()
                }
            }.showPopupWindow()
        }
    }

    /**
     * Items get 16 dp spacing on three sides and 4 dp at the bottom. Nested scrolling is off and
     * the size is fixed. The adapter starts with the view model's current items in compact mode,
     * and clicks go through VideoItemClickListener.
     */
    private fun setupRecommendList() {
        val spacing = DensityUtils.dp2px(16, this)
        val decoration = VideoListItemDecoration(spacing, spacing, spacing)
        decoration.setBottomSpacing(DensityUtils.dp2px(4, this))
        mViewBinding.rvRecommendList.addItemDecoration(decoration)
        mViewBinding.rvRecommendList.setHasFixedSize(true)
        mViewBinding.rvRecommendList.isNestedScrollingEnabled = false
        val recommendAdapter = VideoListAdapter(
            R.layout.item_video_list,
            mViewModel.getVideoItems(),
            StringDecoder.decode("", ""),
            1
        )
        recommendAdapter.setCompactMode(true)
        recommendAdapter.bindToRecyclerView(mViewBinding.rvRecommendList)
        recommendAdapter.setOnItemClickListener(VideoItemClickListener(recommendAdapter, this@CompletedActivity))
        adapter = recommendAdapter
    }

    /**
     * When needsWatermarkRemoval is false, the button keeps its layout visibility and gets no
     * click listener.
     */
    private fun setupRemoveWatermark() {
        if (!mViewModel.needsWatermarkRemoval()) {
            return
        }
        val ivRemoveWatermark = mViewBinding.ivRemoveWatermark
        ivRemoveWatermark.visibility = View.VISIBLE
        ivRemoveWatermark.setOnClickListener(this)
    }

    /**
     * For request 1003, ROMs flagged by isOtherRom are judged by whether the wallpaper is actually
     * applied rather than by resultCode. For 1030, only RESULT_OK from the VIP page continues to
     * template making.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1003 -> {
                if (RomUtils.isOtherRom()) {
                    showSaveResult(WallpaperHelper.isWallpaperApplied(this))
                } else {
                    showSaveResult(resultCode == Activity.RESULT_OK)
                }
            }
            1030 -> {
                if (resultCode == Activity.RESULT_OK) {
                    openTemplateMaking()
                }
            }
        }
    }

    /**
     * The back and home ids come from a different R class than the share and watermark ids. The
     * wallpaper button is matched by its bound view id.
     */
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        when (v?.id) {
            com.obbetor.camera.R.id.iv_back -> {
                // The back handling runs first, and shareToPlatform still reports in the same call
                // even if the page is finishing.
                onBackPressedSupport()
                mViewModel.shareToPlatform(StringDecoder.decode("", ""))
            }
            // Opens SimpleActivity with a fixed extra and then resets the shared GalleryPicker
            // instance.
            com.obbetor.camera.R.id.iv_cant_find_creation -> {
                Intent().apply {
                    putExtra(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                    setClass(this@CompletedActivity, SimpleActivity::class.java)
                    startActivity(this)
                }
                GalleryPicker.getInstance().reset()
            }
            com.obbetor.camera.R.id.iv_call_home -> {
                // Registers MainActivity with AppContext and posts event 10025; this branch itself
                // does not finish the page.
                AppContext.getInstance().addActivityClass(MainActivity::class.java)
                EventBus.getInstance().post(EventMessage(10025))
                mViewModel.shareToPlatform(StringDecoder.decode("", ""))
            }
            mViewBinding.btnSetWallpaper.id -> {
                // If the wallpaper is already running, it routes to a page with the hot-start
                // wallpaper ad product id. Otherwise it records that the user is leaving for
                // wallpaper. In both cases setWallpaper is then called with the private output,
                // and its result is shown through showSaveResult.
                if (WallpaperHelper.isWallpaperRunning(this)) {
                    ARouter.getInstance()
                        .build(StringDecoder.decode("", ""))
                        .withString(
                            StringDecoder.decode("", ""),
                            AdProductIdConst.SPLASH_HOT_START_WALLPAPER
                        )
                        .navigation()
                } else {
                    PageLeaveState.setLeftForWallpaper(true)
                }
                WallpaperHelper.setWallpaper(mViewModel.privateOutputPath, true, this, object : BooleanCallback {
                    override fun onResult(result: Boolean) {
                        showSaveResult(result)
                    }
                })
                mViewModel.shareToPlatform(StringDecoder.decode("", ""))
            }
            R.id.iv_remove_watermark -> {
                mViewModel.shareToPlatform(StringDecoder.decode("", ""))
                executeGrantRemoveWatermark()
            }
            // Each share button passes its own code (2001–2005, 2008) with publicOutputPath to
            // shareTo.
            R.id.tv_share_douyin -> {
                shareTo(2003, mViewModel.publicOutputPath)
            }
            R.id.tv_share_kuaishou -> {
                shareTo(2004, mViewModel.publicOutputPath)
            }
            R.id.tv_share_wechat -> {
                shareTo(2001, mViewModel.publicOutputPath)
            }
            R.id.tv_share_pyq -> {
                shareTo(2002, mViewModel.publicOutputPath)
            }
            R.id.tv_share_qq -> {
                shareTo(2005, mViewModel.publicOutputPath)
            }
            R.id.tv_share_more -> {
                shareTo(2008, mViewModel.publicOutputPath)
            }
        }
        // Runs after every branch, including clicks on views whose id matches none of the cases.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Destroys an ad that was loaded or shown but never closed or failed, since the listener
     * clears adLoader only on those events.
     */
    override fun onDestroy() {
        super.onDestroy()
        adLoader?.destroy()
    }

    /**
     * For SHARE and SET_WALLPAPER, the ad waits until PageLeaveState reports the user left and
     * came back. pendingExport is cleared first because loadAd refuses to run while it is true,
     * and hasLeft is reset so each return triggers one load. For other types, a deferred ad loads
     * on the first resume that finds pendingExport set, outside preview mode. For example,
     * SET_WALLPAPER_THOUGH_PREVIEW sets pendingExport in updateCompletedTips, so the loadAd call
     * there returns early and this else branch loads the ad instead.
     */
    override fun onResume() {
        super.onResume()
        if (mViewModel.makingInfo?.exportType == FaceMakingExportType.SHARE
            || mViewModel.makingInfo?.exportType == FaceMakingExportType.SET_WALLPAPER
        ) {
            if (PageLeaveState.hasLeft()) {
                mViewModel.pendingExport = false
                PageLeaveState.setHasLeft(false)
                loadAd()
            }
        } else {
            if (mViewModel.pendingExport && !mViewModel.previewOnly) {
                mViewModel.pendingExport = false
                loadAd()
            }
        }
    }

    /**
     * 显示保存结果，并根据[success]的值判定保存成功或失败。
     * @param success true:正常完成，false：保存失败。
     */
    private fun showSaveResult(success: Boolean) {
        if (success) {
            ToastUtils2.show(
                StringDecoder.decode("", ""),
                this
            )
            // Only a successful save is reported to VideoEffectTracker, tagged with the view
            // model's actionLabel.
            VideoEffectTracker.trackSaved(mViewModel.actionLabel)
        } else {
            ToastUtils2.show(
                StringDecoder.decode("", ""),
                this
            )
        }
    }

    /**
     * 加载广告，加载完成后展示。
     */
    private fun loadAd() {
        // While an export is pending no ad is requested; callers clear pendingExport first once
        // the ad should appear.
        if (mViewModel.pendingExport) {
            return
        }
        val adContainerConfig = AdContainerConfig()
        val request = AdRequest(AdProductIdConst.COMPLETE_PAGE_AD)
        // Every outcome other than a successful load destroys the manager and nulls adLoader, so a
        // later loadAd starts fresh and onDestroy has nothing left to destroy.
        val adListener = object : AdListener2 {

            override fun onAdLoaded() {
                Logger2.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                adLoader?.show(this@CompletedActivity)
            }

            override fun onAdFailed(errorMsg: String?) {
                adLoader?.destroy()
                adLoader = null
                Logger2.e(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode(
                        "",
                        ""
                    ) + errorMsg
                )
            }

            override fun onAdError(dy: AdError?) {
                super.onAdError(dy)
                adLoader?.destroy()
                adLoader = null
                Logger2.e(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode(
                        "",
                        ""
                    ) + dy?.errorMessage()
                )
            }

            override fun onAdClosed() {
                adLoader?.destroy()
                adLoader = null
            }
        }
        // adLoader is assigned before load() so that any listener callback, even one fired during
        // load, finds the manager to show or destroy.
        val manager = AdManager(this, request, adContainerConfig, adListener)
        adLoader = manager
        manager.load()
        Logger2.d(TAG, StringDecoder.decode("", ""))
    }

    /**
     * Passes the view model's watermark-removal JSON and the history flag, then finishes so this
     * page does not remain underneath.
     */
    private fun openTemplateMaking() {
        TemplateMakingActivity.start(
            this,
            mViewModel.getWaterRemoveJson(),
            mViewModel.fromHistory
        )
        finish()
    }

    /**
     * Records that the user is leaving to share before any share screen opens, so onResume can
     * load the ad on return for SHARE exports. The ShareHelper call used depends on both the code
     * and fromHistory. Every code except 2008 also sets a track name. An unknown code opens
     * nothing but still reports below.
     */
    fun shareTo(shareCode: Int, filePath: String) {
        PageLeaveState.setLeftForShare(true)
        when (shareCode) {
            2001 -> {
                if (mViewModel.fromHistory) {
                    ShareHelper.shareFileViaCircleTargetAlt(
                        this,
                        filePath,
                        getString(R.string.text_share_video)
                    )
                } else {
                    ShareHelper.shareImageViaCircleTargetAlt(
                        this,
                        filePath,
                        getString(R.string.text_share_video)
                    )
                }
                mViewModel.setTrackName(StringDecoder.decode("", ""))
            }
            2002 -> {
                if (mViewModel.fromHistory) {
                    ShareHelper.openQq(this)
                } else {
                    ShareHelper.shareFileViaCircleChooser(
                        this,
                        filePath,
                        getString(R.string.text_share_video)
                    )
                }
                mViewModel.setTrackName(StringDecoder.decode("", ""))
            }
            2003 -> {
                if (mViewModel.fromHistory) {
                    ShareHelper.shareFileViaCircleTarget(
                        this,
                        filePath,
                        getString(R.string.text_share_video)
                    )
                } else {
                    ShareHelper.shareFileViaQqChooser(
                        this,
                        filePath,
                        getString(R.string.text_share_video)
                    )
                }
                mViewModel.setTrackName(StringDecoder.decode("", ""))
            }
            2004 -> {
                if (mViewModel.fromHistory) {
                    ShareHelper.shareFileViaSinaChooser(
                        this,
                        filePath,
                        getString(R.string.text_share_video)
                    )
                } else {
                    ShareHelper.shareFileViaWeixinChooser(
                        this,
                        filePath,
                        getString(R.string.text_share_video)
                    )
                }
                mViewModel.setTrackName(StringDecoder.decode("", ""))
            }
            2005 -> {
                if (mViewModel.fromHistory) {
                    ShareHelper.shareFileViaSinaTarget(
                        this,
                        filePath,
                        getString(R.string.text_share_video)
                    )
                } else {
                    ShareHelper.shareFileViaSinaChooserTarget(
                        this,
                        filePath,
                        getString(R.string.text_share_video)
                    )
                }
                mViewModel.setTrackName(StringDecoder.decode("", ""))
            }
            2008 -> {
                if (mViewModel.fromHistory) {
                    // 2008 reads publicOutputPath directly rather than filePath; every caller in
                    // onClick passes that same path.
                    ShareHelper.shareFileChooser(
                        this,
                        mViewModel.publicOutputPath,
                        getString(R.string.text_share_video)
                    )
                } else {
                    ShareHelper.shareImageChooser(
                        this,
                        mViewModel.publicOutputPath,
                        getString(R.string.text_share_video)
                    )
                }
            }
        }
        // The reported label is chosen by uploadPending. The extra share event is sent only when
        // uploadPending is true and the tracker holds track info.
        mViewModel.shareToPlatform(
            StringDecoder.decode(
                if (mViewModel.uploadPending) "" else "",
                if (mViewModel.uploadPending) "" else ""
            )
        )
        if (mViewModel.uploadPending) {
            val param = VideoEffectTracker.getTrackInfo()
            if (param != null) {
                VideoEffectTracker.trackShare(
                    StringDecoder.decode("", ""),
                    param
                )
            }
        }
    }

    /**
     * Preview mode hides the home button and the tip. Otherwise, a missing makingInfo sets a
     * default tip and returns before the wallpaper toast and any ad. Each export type then picks
     * its tip text.
     */
    private fun updateCompletedTips() {
        if (mViewModel.previewOnly) {
            mViewBinding.ivCallHome.visibility = View.GONE
            mViewBinding.tvCompletedTips.visibility = View.GONE
        } else {
            mViewBinding.ivCallHome.visibility = View.VISIBLE
            if (mViewModel.makingInfo == null) {
                mViewBinding.tvCompletedTips.text =
                    StringDecoder.decode(
                        "",
                        ""
                    )
                return
            }
            when (mViewModel.makingInfo?.exportType) {
                FaceMakingExportType.SHARE -> {
                    mViewBinding.tvCompletedTips.text = StringDecoder.decode(
                        "",
                        ""
                    )
                }
                FaceMakingExportType.SET_WALLPAPER, FaceMakingExportType.SET_WALLPAPER_THOUGH_PREVIEW -> {
                    mViewBinding.tvCompletedTips.text = StringDecoder.decode(
                        "",
                        ""
                    )
                }
                FaceMakingExportType.REMOVE_WATERMARK -> {
                    mViewBinding.tvCompletedTips.text = StringDecoder.decode(
                        "",
                        ""
                    )
                }
                FaceMakingExportType.SHARE_AFTER_REMOVE_WATERMARK,
                -> {
                    mViewBinding.tvCompletedTips.text = StringDecoder.decode(
                        "",
                        ""
                    )
                }
                else -> {
                    mViewBinding.tvCompletedTips.text = StringDecoder.decode("", "")
                }
            }
            // Wallpaper exports show a centered toast whose middle part depends on fromHistory,
            // hide the wallpaper button, and set pendingExport so the ad is deferred to onResume.
            if (mViewModel.makingInfo?.exportType == FaceMakingExportType.SET_WALLPAPER
                || mViewModel.makingInfo?.exportType == FaceMakingExportType.SET_WALLPAPER_THOUGH_PREVIEW
            ) {
                CenterToast(this).showText(
                    StringDecoder.decode(
                        "",
                        ""
                    ) +
                            (if (mViewModel.fromHistory) {
                                StringDecoder.decode("", "")
                            } else {
                                StringDecoder.decode("", "")
                            }) + StringDecoder.decode(
                        "",
                        ""
                    )
                )
                mViewBinding.btnSetWallpaper.visibility = View.GONE
                mViewModel.pendingExport = true
            }
            // For example, REMOVE_WATERMARK reaches loadAd here directly. SHARE and SET_WALLPAPER
            // never do and wait for onResume. SET_WALLPAPER_THOUGH_PREVIEW reaches loadAd, but the
            // call returns at once because pendingExport was just set.
            if (mViewModel.makingInfo?.exportType != FaceMakingExportType.SHARE
                && mViewModel.makingInfo?.exportType != FaceMakingExportType.SET_WALLPAPER &&
                !mViewModel.previewOnly
            ) {
                loadAd()
            }
        }
    }

    /**
     * Nested so it can call the activity's private openVideoDetail. Positions outside the
     * adapter's current data, such as -1, are ignored.
     */
    internal class VideoItemClickListener(
        private val adapter: VideoListAdapter,
        private val activity: CompletedActivity
    ) : VideoListAdapter.OnItemClickListener {
        override fun onItemClick(view: View?, position: Int) {
            if (position < 0 || position > adapter.data.lastIndex) {
                return
            }
            val item = adapter.data[position] as VideoItem
            activity.openVideoDetail(item)
        }
    }

    private fun openVideoDetail(item: VideoItem) {
        // Type 5 templates open the image-matting detail page with the item's id, cover, video and
        // JSON URLs.
        if (item.templateType == 5) {
            ImageMattingDetailActivity.launchWithExtras(
                this,
                StringDecoder.decode("", ""),
                item.id,
                null,
                item.coverUrl,
                item.videoUrl,
                item.uiJsonUrl,
                item.extraJsonUrl
            )
        } else {
            // Ad rows are dropped before indexing, so the index counts only real templates, and a
            // null templateId becomes an empty string.
            val templateIdList = mViewModel.videoTemplates
                .filterNot { it.isAdItemType }
                .mapTo(ArrayList()) { it.templateId ?: "" }
            var index = 0
            // return@lit leaves the whole run block on the first match, which skips the -1
            // assignment. For example, with ids [a, b, c], item b gives index 1, and item d, not
            // found, gives -1.
            run lit@{
                templateIdList.forEachIndexed { i, id ->
                    if (id == item.id) {
                        index = i
                        return@lit
                    }
                }
                index = -1
            }
            FaceDetailActivity.start(
                this,
                index,
                StringDecoder.decode("", ""),
                templateIdList
            )
        }
        // Track info is set from the clicked item after the detail page is started, for both the
        // image-matting and face detail paths.
        VideoEffectTracker.setTrackInfo(
            VideoEffectTrackInfo.fromVideoItem(item, StringDecoder.decode("", ""), false)
        )
    }

}
