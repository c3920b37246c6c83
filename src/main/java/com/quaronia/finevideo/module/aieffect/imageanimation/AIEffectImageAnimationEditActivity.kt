/*
 * Turns one picked photo into an animated preview and lets the user save it. initData reads the
 * photo file, Base64-encodes it and hands it to the view model. Each string that result then emits
 * is shown either in the player view or, decoded back to a bitmap, in the image view. Picking a
 * locked template reaches lockTypeLiveData, which opens either a VIP dialog or a reward ad; the
 * ad's listener moves adState, and closing the ad decides whether the template is marked and
 * selected. Save taps are gated by the view model's loading and save-needed checks, while a timed
 * animator fills the loading overlay.
 */
package com.quaronia.finevideo.module.aieffect.imageanimation

import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.Rect
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.vodplayer.media.IAliyunVodPlayer
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.common.ad.AdState
import com.quaronia.finevideo.databinding.ActivityAiEffectImageAnimationEditBinding
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.module.aieffect.common.AIEffectCommonViewModel
import com.quaronia.finevideo.module.aieffect.common.AIEffectTrackInfo
import com.quaronia.finevideo.module.aieffect.common.view.AIEffectCommonListAdapter
import com.quaronia.finevideo.module.aieffect.consts.VolcEngineSaveState
import com.quaronia.finevideo.module.user.vip.ui.VipSubscribePlanDialog
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.ui.activity.LoginActivity
import com.quaronia.finevideo.ui.widget.paly.DesPlayView
import com.quaronia.finevideo.utils.FileUtils as AppFileUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AdContainerConfig
import unnamed.AdError
import unnamed.AdListener2
import unnamed.AdManager
import unnamed.AdRequest
import unnamed.AdStateHolder
import unnamed.AdSwitch
import unnamed.DensityUtils
import unnamed.EventBus
import unnamed.EventMessage
import unnamed.EventTracker
import unnamed.Logger2
import unnamed.VipPayResult
import unnamed.StringDecryptor
import unnamed.TipManager
import unnamed.TipViewFactory
import unnamed.ToastUtils2
import unnamed.UserSessionManager

/**
 * 图片动效 编辑页面
 */
class AIEffectImageAnimationEditActivity :
    BaseVBActivity<ActivityAiEffectImageAnimationEditBinding, AIEffectImageAnimationViewModel>() {

    /**
     * Recreated on each classifyList emission; currentIndexLiveData writes the highlighted
     * position into it, and the null-safe call drops positions that arrive before the list exists.
     */
    private var listAdapter: AIEffectCommonListAdapter? = null
    /**
     * Current reward ad instance; loadRewardAd destroys and replaces it, and onDestroy destroys
     * whichever one is left.
     */
    private var rewardAd: AdManager? = null
    /**
     * Holds the reward ad's state plus a skipped flag; showRewardAdOrWait reads it to decide
     * between showing, waiting and reloading.
     */
    private val adState = AdStateHolder()
    /**
     * Built once in initObserver, then started and cancelled only by setLoadingVisible.
     */
    private var loadingAnimator: ObjectAnimator? = null

    override fun releasePlayer() {
        binding.desPlayer.stop()
    }

    override fun getBarColor(): Int {
        return R.color.black
    }

    override fun initData() {
        initToolbar()
        // The cast throws if the extra is missing or is not a LocalFile, so the launching screen
        // must always supply it.
        val image =
            intent.getSerializableExtra(StringDecryptor.decrypt("", ""))
                    as LocalFile
        FileUtils.getFileByPath(image.path).let {
            // The whole file is read into memory; NO_WRAP matches the decode in
            // applyPreviewSource, so the same string converts back into the image bytes.
            val base64 = Base64.encodeToString(it.readBytes(), Base64.NO_WRAP)
            viewModel.onResultSaved(base64)
        }
        // initParams reads its own values from the same intent, after the photo has already been
        // handed over.
        viewModel.initParams(intent)
        viewModel.reportTrackState()
    }

    // Set up before initData hands the VM the photo, so the photo itself is shown too
    override fun initObserver() {
        val desPlayer: DesPlayView = binding.desPlayer
        EventBus.getDefault().post(EventMessage(20001))
        desPlayer.attachToRoot(binding.clRoot)
        // Enables the player's playback cache in the app's video cache directory.
        desPlayer.setPlayingCache(true, AppFileUtils.getVideoCacheDir(), 60 * 60, 50)
        desPlayer.setVideoScalingMode(
            IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT
        )
        desPlayer.setAutoPlay(true)
        // The observer field is initialised when the activity is constructed, so it already exists
        // here even though it is declared further down.
        lifecycle.addObserver(lifecycleObserver)
        initLoadingAnimator()
        // As with the LocalFile extra, the cast throws if the track-info extra is absent.
        viewModel.updateTrackInfo(intent.getSerializableExtra(StringDecryptor.decrypt("", "")) as AIEffectTrackInfo)

        viewModel.loadingLiveData.observe(this) { show -> setLoadingVisible(show) }
        viewModel.messageLiveData.observe(this) { msg -> ToastUtils2.show(msg, this) }
        // Every emitted Base64 string goes through applyPreviewSource, which picks either the
        // player or the image view.
        viewModel.result.observe(this) { base64 -> applyPreviewSource(base64) }
        viewModel.classifyList.observe(this) { list ->
            setupImageAnimationList(list)
            // The reward ad is preloaded only when at least one template has lock type 1, so it is
            // usually ready before such a template is tapped. Lists without one never create an
            // ad.
            if (list.any { it.lockType == 1 }) loadRewardAd()
        }
        viewModel.lockTypeLiveData.observe(this) { lockType ->
            // Lock type 1 is unlocked by a reward ad, any other opens the VIP subscription dialog
            if (lockType != 1) {
                val dialog = VipSubscribePlanDialog.newInstance(
                    lockType,
                    EventTracker.getVideoEffectTrackInfo(),
                    "${viewModel.selectedItem.actionType}-${viewModel.selectedItem.name}${StringDecryptor.decrypt("", "")}",
                    "${viewModel.selectedItem.actionType}-${viewModel.selectedItem.name}",
                    { result: VipPayResult ->
                        if (result.isPaySuccess()) {
                            // Paid: the template is unlocked and selected, and the login screen
                            // then opens if the session still needs a login.
                            viewModel.markAndSelect()
                            if (UserSessionManager.needLogin(true)) {
                                LoginActivity.start(this)
                            }
                        } else if (result.isUnlockSuccess()) {
                            // Unlocked without payment: mark and select, with no login check.
                            viewModel.markAndSelect()
                        } else {
                            // Neither paid nor unlocked, so the previous selection is restored and
                            // the list does not stay on the locked template.
                            viewModel.reselectCurrent()
                        }
                    },
                    source = viewModel.classifyType
                )
                dialog.show(supportFragmentManager, StringDecryptor.decrypt("", ""))
            } else {
                showRewardAdOrWait()
            }
        }
        // Only the three listed save states produce a toast; any other state is ignored.
        viewModel.saveStateLiveData.observe(this) { state ->
            when (state) {
                VolcEngineSaveState.SUCCESS -> ToastUtils2.show(StringDecryptor.decrypt("", ""), this)
                VolcEngineSaveState.FAILED -> ToastUtils2.show(StringDecryptor.decrypt("", ""), this)
                VolcEngineSaveState.SAVED -> ToastUtils2.show(StringDecryptor.decrypt("", ""), this)
                else -> {}
            }
        }
        // Negative positions mean there is nothing to highlight and are skipped.
        viewModel.currentIndexLiveData.observe(this) { pos ->
            if (pos >= 0) listAdapter?.selectedPosition = pos
        }

        // Tracking is reported on every tap before any check. Exactly one branch then runs: still
        // generating, nothing to save, or start saving. Only the first and second branches report
        // a failed save result here.
        binding.tvSaveBtn.setOnClickListener {
            viewModel.reportTrackInfo()
            if (viewModel.isLoading) {
                showGeneratingToast()
                viewModel.reportSaveResult(
                    state = false,
                    reason = StringDecryptor.decrypt("", "")
                )
            } else {
                // A save starts only when isSaveNeeded is true; its outcome arrives later through
                // saveStateLiveData.
                if (viewModel.isSaveNeeded()) {
                    ToastUtils2.show(StringDecryptor.decrypt("", ""), this)
                    viewModel.startSave()
                } else {
                    ToastUtils2.show(StringDecryptor.decrypt("", ""), this)
                    viewModel.reportSaveResult(
                        state = false,
                        reason = StringDecryptor.decrypt("", "")
                    )
                }
            }
        }
    }

    private fun initToolbar() {
        val toolbar = binding.tbTitle.tbToolbar
        toolbar.setBackgroundColor(Color.BLACK)
        toolbar.navigationIcon =
            AppCompatResources.getDrawable(this, R.mipmap.ic_back_white)
        toolbar.setNavigationOnClickListener {
            // Leaving during generation cancels the view model's request first, so the request
            // does not keep running after the screen closes.
            if (viewModel.isLoading) {
                viewModel.cancelRunningRequest()
            }
            finish()
        }
        binding.tbTitle.tvToolbarTitle.apply {
            setTextColor(Color.WHITE)
            text = StringDecryptor.decrypt("", "")
        }
    }

    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // Playback resumes only if the current result is one the player shows. The Elvis
                // fallback covers a result that has not emitted yet. Otherwise the image view is
                // in front and the player stays paused.
                if (viewModel.isResultMatch(viewModel.result.value ?: StringDecryptor.decrypt("", ""))) {
                    binding.desPlayer.resume()
                }
            }
            Lifecycle.Event.ON_PAUSE -> binding.desPlayer.pause()
            // The player is released on this event, separately from the reward ad, which onDestroy
            // releases.
            Lifecycle.Event.ON_DESTROY -> binding.desPlayer.destroy()
            else -> {}
        }
    }

    private fun initLoadingAnimator() {
        // Animates the named property of pbLoading from 0 to 9900 over five seconds. The listener
        // divides by 100, so the label runs from 0% to 99%; for example, a value of 4550 shows as
        // 45%.
        loadingAnimator = ObjectAnimator.ofInt(binding.pbLoading, StringDecryptor.decrypt("", ""), 0, 9900).apply {
            addUpdateListener { animator ->
                val progress = animator.animatedValue as Int
                binding.tvLoadingProgress.text = "${progress / 100}%"
            }
            duration = 5 * 1000L
            // Accelerate-decelerate makes the percentage move slowly near both ends of the five
            // seconds.
            interpolator = AccelerateDecelerateInterpolator()
        }
    }

    private fun setLoadingVisible(show: Boolean) {
        if (show) {
            binding.clLoading.visibility = View.VISIBLE
            // Each start begins again from 0; if loading lasts longer than five seconds, the label
            // stays at 99% until hidden.
            loadingAnimator?.start()
        } else {
            loadingAnimator?.cancel()
            binding.clLoading.visibility = View.GONE
        }
    }

    private fun applyPreviewSource(newFilePath: String) {
        // isResultMatch splits the input. A match shows the player and plays getResultBase64()
        // rather than newFilePath itself; anything else hides the player and decodes newFilePath
        // as Base64 image bytes into ivExhibit.
        if (viewModel.isResultMatch(newFilePath)) {
            binding.desPlayer.apply {
                visibility = View.VISIBLE
                startPlay(viewModel.getResultBase64())
            }
        } else {
            hidePreview()
            // Glide receives the decoded byte array; a string that is not valid Base64 makes
            // decode throw before Glide is reached.
            Glide.with(this)
                .asBitmap()
                .load(Base64.decode(newFilePath, Base64.NO_WRAP))
                .into(binding.ivExhibit)
        }
    }

    private fun hidePreview() {
        binding.desPlayer.apply {
            // Pausing before hiding stops playback that would otherwise continue while the player
            // is invisible.
            pause()
            visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the latest ad is destroyed here; loadRewardAd destroyed each earlier one when it
        // replaced it.
        rewardAd?.destroy()
    }

    private fun setupImageAnimationList(list: List<AIEffectClassifyInfoItem>) {
        binding.rvCartoonType.apply {
            // Horizontal strip of templates with a 12dp gap to the right of every item.
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    outRect.right = DensityUtils.dp2px(12, context)
                }
            })
        }
        listAdapter = AIEffectCommonListAdapter().apply {
            bindToRecyclerView(binding.rvCartoonType)
            // Tapping the item that is already selected does nothing. Otherwise the template is
            // synced with the view model first and then selected.
            setOnItemClickListener { _, _, pos ->
                getItem(pos)?.let { item ->
                    if (viewModel.isSelectedItem(item)) return@setOnItemClickListener
                    viewModel.syncTemplate(
                        AIEffectCommonViewModel.getActionLabel(item.actionType),
                        item.name,
                        item.lockType
                    )
                    viewModel.selectItem(item)
                }
            }
            // setNewData replaces all items; the highlighted position comes separately from
            // currentIndexLiveData.
            setNewData(list)
        }
    }

    private fun showRewardAdOrWait() {
        // prepareShow is called whatever the state, before the decision to show is made.
        rewardAd?.prepareShow()
        // LOADED and CLOSED both call show on the existing ad without reloading. LOADING tells the
        // user to wait, and any other state starts a fresh load. In both waiting cases the
        // selection falls back to the current template, because nothing was unlocked.
        when (adState.getState()) {
            AdState.LOADED -> {
                rewardAd?.show(this)
                Logger2.log(
                    viewModel.logTag,
                    StringDecryptor.decrypt("", "")
                )
            }
            AdState.CLOSED -> rewardAd?.show(this)
            else -> {
                viewModel.reselectCurrent()
                val message = if (adState.getState() == AdState.LOADING) {
                    getString(R.string.loading_plz_wait)
                } else {
                    // The reload starts as a side effect of choosing this message.
                    getString(R.string.ad_load_failed_reloading_plz_wait).also { loadRewardAd() }
                }
                ToastUtils.showShort(message)
            }
        }
    }

    private fun loadRewardAd() {
        // The previous ad is destroyed before a new instance replaces the field.
        rewardAd?.destroy()
        reportEvent(StringDecryptor.decrypt("", ""))
        // The state passes through PREPARING and then LOADING just before load(); the callbacks
        // below later move it to LOADED or LOAD_FAILED.
        adState.setState(AdState.PREPARING)

        rewardAd = AdManager(
            this,
            AdRequest(AdProductIdConst.COMMON_VIDEO_AD),
            AdContainerConfig(),
            object : AdListener2 {
                override fun onAdClicked() {
                    setAdHeaderRewardTipView(true)
                }

                override fun onAdLoaded() {
                    Logger2.log(
                        viewModel.logTag,
                        StringDecryptor.decrypt("", "")
                    )
                    adState.setState(AdState.LOADED)
                }

                override fun onAdShowFailed() {
                    Logger2.log(
                        viewModel.logTag,
                        StringDecryptor.decrypt("", "")
                    )
                    ToastUtils.showShort(StringDecryptor.decrypt("", ""))
                    adState.setState(AdState.SHOW_FAILED)
                }

                // Finishing the video and earning the reward set the same state and clear all
                // three tips.
                override fun onVideoFinished() {
                    Logger2.log(
                        viewModel.logTag,
                        StringDecryptor.decrypt("", "")
                    )
                    adState.setState(AdState.VIDEO_FINISHED)
                    setAdShowSideTipView(true)
                    setAdShowCenterTipView(true)
                    setAdHeaderRewardTipView(true)
                }

                override fun onRewardEarned() {
                    Logger2.log(
                        viewModel.logTag,
                        StringDecryptor.decrypt("", "")
                    )
                    adState.setState(AdState.VIDEO_FINISHED)
                    setAdShowSideTipView(true)
                    setAdShowCenterTipView(true)
                    setAdHeaderRewardTipView(true)
                }

                // Only this callback shows the three tips; the other callbacks that touch tips
                // pass true, which removes them.
                override fun onAdShowed() {
                    Logger2.log(
                        viewModel.logTag,
                        StringDecryptor.decrypt("", "")
                    )
                    adState.setState(AdState.SHOWED)
                    setAdShowSideTipView()
                    setAdShowCenterTipView()
                    setAdHeaderRewardTipView()
                }

                // Reports the error code and message and clears the tips, but leaves adState
                // unchanged.
                override fun onAdError(error: AdError?) {
                    reportEvent(
                        StringDecryptor.decrypt("", ""),
                        "${StringDecryptor.decrypt("", "")}${error?.code}${StringDecryptor.decrypt("", "")}${error?.message}"
                    )
                    setAdShowSideTipView(true)
                    setAdShowCenterTipView(true)
                    setAdHeaderRewardTipView(true)
                }

                override fun onSkippedVideo() {
                    // The flag lives in adState, which persists across reloads; handleAdClosed
                    // reads it when the ad closes.
                    adState.setSkipped(true)
                    Logger2.log(
                        viewModel.logTag,
                        StringDecryptor.decrypt("", "")
                    )
                }

                override fun onAdClosed() {
                    Logger2.log(
                        viewModel.logTag,
                        StringDecryptor.decrypt("", "")
                    )
                    adState.setState(AdState.CLOSED)
                    setAdShowSideTipView(true)
                    setAdShowCenterTipView(true)
                    setAdHeaderRewardTipView(true)
                    // The unlock is granted or refused on close, after the state and tips have
                    // been updated.
                    handleAdClosed()
                }

                override fun onAdFailed(msg: String?) {
                    reportEvent(StringDecryptor.decrypt("", ""), msg)
                    Logger2.log(
                        viewModel.logTag,
                        "${StringDecryptor.decrypt("", "")}$msg"
                    )
                    adState.setState(AdState.LOAD_FAILED)
                }
            }
        )

        adState.setState(AdState.LOADING)
        rewardAd?.load()
    }

    private fun handleAdClosed() {
        // The ad counts as rewarded when its info reports a reward. The unlock is refused only
        // when there is no reward and the video was skipped; a skip with a reward, or no skip at
        // all, still goes to markAndSelect.
        val isLoaded = rewardAd?.getAdInfo()?.isReward() == true
        if (!isLoaded && adState.isSkipped()) {
            ToastUtils2.show(getString(R.string.ad_has_not_watch_finished_cannot_use), this)
            // A new ad loads at once so the user can try again.
            loadRewardAd()
        } else {
            viewModel.markAndSelect()
        }
    }

    /**
     * Every ad event carries the template type from the view model's track info and the common
     * video ad product id.
     */
    private fun reportEvent(type: String, msg: String? = null) {
        EventTracker.trackAdEvent(
            type,
            viewModel.trackInfo.templateType,
            null,
            AdProductIdConst.COMMON_VIDEO_AD,
            msg
        )
    }

    /**
     * Each tip helper launches on lifecycleScope, so the work is cancelled with the activity. The
     * tag, built from the class name and a fixed suffix, lets removeTip find the tip added
     * earlier. The default false shows the tip; true removes it.
     */
    private fun setAdShowSideTipView(isAdClosed: Boolean = false) {
        lifecycleScope.launch {
            val tag = "${this@AIEffectImageAnimationEditActivity.javaClass.simpleName}${StringDecryptor.decrypt("", "")}"
            if (isAdClosed) {
                TipManager.removeTip(tag)
            } else {
                TipManager.showSideTip(StringDecryptor.decrypt("", ""), tag)
            }
        }
    }

    /**
     * A shown center tip is removed after 2.5 seconds even if no close callback arrives.
     */
    private fun setAdShowCenterTipView(isAdClosed: Boolean = false) {
        lifecycleScope.launch {
            val tag = "${this@AIEffectImageAnimationEditActivity.javaClass.simpleName}${StringDecryptor.decrypt("", "")}"
            if (isAdClosed) {
                TipManager.removeTip(tag)
            } else {
                val params = TipViewFactory.createLayoutParams(this@AIEffectImageAnimationEditActivity)
                // The inflater comes from whichever activity is on top, while the layout params
                // come from this activity.
                val inflater = LayoutInflater.from(ActivityUtils.getTopActivity())
                val view = TipViewFactory.createCenterTipView(inflater)
                TipManager.addTip(tag, view, params)
                // The center tip is shown only briefly
                delay(2500)
                TipManager.removeTip(tag)
            }
        }
    }

    private fun setAdHeaderRewardTipView(isAdClosed: Boolean = false) {
        // When the header tip switch is off, the header tip is neither shown nor removed.
        if (!AdSwitch.isHeaderTipEnabled()) return
        lifecycleScope.launch {
            val tag = "${this@AIEffectImageAnimationEditActivity.javaClass.simpleName}${StringDecryptor.decrypt("", "")}"
            if (isAdClosed) {
                TipManager.removeTip(tag)
            } else {
                TipManager.showHeaderTip(tag)
            }
        }
    }

    private fun showGeneratingToast() {
        // Used by the save button while generation is still running.
        ToastUtils2.show(getString(R.string.toast_ai_generating_plz_wait), this)
    }
}
