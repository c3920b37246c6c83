/*
 * Shows a single photo-sing template: it loads the template detail through PhotoSingDetailVM,
 * plays its preview video and lets the user collect it or start making a video from it. LiveData
 * observers drive the screen: the loaded detail triggers showVideoDetail, which may request play
 * auth, and the play auth response reaches bindPlayAuth. A tap on the make button goes through
 * handleMakeAction, which either opens the making page directly or first unlocks the template with
 * a reward ad, a VIP page or an unlock page. The making page needs a portrait file, so the
 * add-portrait and upload-photo dialogs, the album picker and the camera return results through
 * onActivityResult, and those results end in gotoMakingPage.
 */
package com.quaronia.finevideo.module.photosing.detail.page

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import com.aliyun.vodplayer.media.AliyunPlayAuth
import com.aliyun.vodplayer.media.IAliyunVodPlayer
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.gyf.immersionbar.ImmersionBar
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBFragment
import com.quaronia.finevideo.common.ad.AdState
import com.quaronia.finevideo.databinding.FragmentPhotoSingDetailBinding
import com.quaronia.finevideo.http.bean.PlayResponse
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import com.quaronia.finevideo.module.adhelper.NiceTempAdHelper
import com.quaronia.finevideo.module.adloading.TemplateAdLoadingAnimationDialog
import com.quaronia.finevideo.module.camera.FaceCameraActivity
import com.quaronia.finevideo.module.detail.face.FaceDetailAddPortraitDialog
import com.quaronia.finevideo.module.detail.face.FaceDetailUploadPhotoDialog
import com.quaronia.finevideo.module.making.VipOrAdUnLockPageActivity
import com.quaronia.finevideo.module.newuser.NewUserCashActivityMgr
import com.quaronia.finevideo.module.photosing.detail.vm.PhotoSingDetailVM
import com.quaronia.finevideo.module.photosing.making.page.PhotoSingMakingActivity
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.ui.activity.SelectMaterialActivity
import com.quaronia.finevideo.ui.activity.VipActivity
import com.quaronia.finevideo.utils.FileUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import io.reactivex.disposables.Disposable
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AdContainerConfig
import unnamed.AdError
import unnamed.AdFocusedUserManager
import unnamed.AdListener2
import unnamed.AdManager
import unnamed.AdRequest
import unnamed.AdStateHolder
import unnamed.CachedFileItem
import unnamed.ChannelManager
import unnamed.ClickUtils
import unnamed.EventBus
import unnamed.EventMessage
import unnamed.ImageLoader
import unnamed.Logger2
import unnamed.PermissionHelper
import unnamed.SchedulerTransformer
import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.TipViewFactory
import unnamed.TipManager
import unnamed.ToastUtils2
import unnamed.UserSessionManager
import unnamed.VideoEffectTracker
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import unnamed.ScreenUtils
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation

/**
 * 照片视频 内容详情
 */
class PhotoSingDetailFragment : BaseVBFragment<FragmentPhotoSingDetailBinding, PhotoSingDetailVM>(),
    View.OnClickListener {

    /**
     * Event bus subscription created in initView and disposed in onDestroyView, so events stop
     * reaching a destroyed view.
     */
    private var busSubscription: Disposable? = null
    /**
     * The current reward ad; loadRewardAd destroys any previous instance before creating a new
     * one, so at most one is held at a time.
     */
    private var rewardAd: AdManager? = null
    /**
     * Holds the latest ad state written by the listener callbacks; onAdShown reads it to choose
     * between showing now and waiting, and checkAdWatched reads its skipped flag.
     */
    private val adStateTracker = AdStateHolder()
    /**
     * Set by onAdShown when the user asked for the ad before it was loaded, so that onAdLoaded
     * shows it at once; it is cleared on use, so only one automatic show happens per request.
     */
    private var needCheck = false
    /**
     * Both portrait dialogs are kept so that a picked file in onActivityResult can dismiss them;
     * each dialog's onClose clears its own reference.
     */
    private var addPortraitDialog: FaceDetailAddPortraitDialog? = null
    private var uploadPhotoDialog: FaceDetailUploadPhotoDialog? = null
    /**
     * Loading popup shown while the reward ad is pending; setAdLoadingVisible dismisses it and
     * drops the reference.
     */
    private var adLoadingDialog: TemplateAdLoadingAnimationDialog? = null

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPhotoSingDetailBinding {

        return FragmentPhotoSingDetailBinding.inflate(inflater)
    }

    /**
     * Transparent status bar with light icons and text, since the page draws over a dark video
     * area.
     */
    override fun initStatusBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.white)
            .statusBarDarkFont(false, 0.2f)
            .transparentStatusBar()
            .keyboardEnable(true)
            .init()
    }

    /**
     * Event 20001 pauses the player and blocks playback, but only once a detail has loaded,
     * because the player is set up only in showVideoDetail. Event 20002 resumes playback only when
     * its data is this page's targetId, so a resume meant for another detail page is ignored.
     */
    private fun handleVideoEvent(ex: EventMessage<*>) {
        if (ex.code == 20001) {
            if (viewModel.videoDetail != null) {
                binding.cvvVideo.pause()
                binding.cvvVideo.setCanPlay(false)
            }
        } else if (ex.code == 20002 && ex.data != null) {
            if (ex.data is String && ex.data == viewModel.targetId) {
                binding.cvvVideo.resume()
                binding.cvvVideo.setCanPlay(true)
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun initView(bundle: Bundle?) {
        UserSessionManager.instance.setFlagTrue()
        // The two arguments must be in the view model before fetchVideoDetail runs, and
        // onFirstUserVisible repeats this if no detail has arrived yet.
        viewModel.targetId = arguments?.getString(StringDecoder.decode("", ""))
        viewModel.pendingTitle = arguments?.getString(StringDecoder.decode("", ""))
        viewModel.fetchVideoDetail()
        viewModel.recordPreview()
        binding.ivBack.setOnClickListener(this)
        binding.ivCollect.setOnClickListener(this)
        binding.flBtnMake.setOnClickListener(this)
        binding.ivBtnMake.setOnClickListener(this)
        // Every EventMessage on the bus reaches handleVideoEvent on the schedulers chosen by
        // SchedulerTransformer; handleVideoEvent filters by code.
        busSubscription = EventBus.instance.toObservable(EventMessage::class.java)
            .compose(SchedulerTransformer())
            .subscribe { event ->
                handleVideoEvent(event)
            }
        // The observers are bound to viewLifecycleOwner, so they stop with the view. Chain: detail
        // arrives, showVideoDetail may call requestPlayAuth, and the play response then reaches
        // bindPlayAuth.
        viewModel.videoDetailLive.observe(viewLifecycleOwner) { detail ->
            onVideoDetailChanged(detail)
        }
        viewModel.playResponseLive.observe(viewLifecycleOwner) { response ->
            bindPlayAuth(response)
        }
        viewModel.collectResultLive.observe(viewLifecycleOwner) { collected ->
            updateCollectState(collected)
        }
    }

    /**
     * If the detail has not loaded yet, the arguments are read again and the fetch is repeated,
     * then the method returns; the ad preload and guide tip then come from showVideoDetail once
     * the detail arrives.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        if (viewModel.videoDetail == null) {
            viewModel.targetId = arguments?.getString(StringDecoder.decode("", ""))
            viewModel.pendingTitle = arguments?.getString(StringDecoder.decode("", ""))
            viewModel.fetchVideoDetail()
            return
        }
        // Non-null here because the null case returned above.
        val detail = viewModel.videoDetail!!
        // Preloads the reward ad as soon as the page is first seen, so a later tap on make can
        // show it without waiting.
        if (viewModel.isLockedForType(detail.getLockType())) {
            loadRewardAd()
        }
        showMakeGuideTip()
    }

    private fun onVideoDetailChanged(detail: VideoDetailResponse?) {
        if (detail != null) {
            showVideoDetail()
        }
    }

    /**
     * Needs a loaded detail with a video id, or the !! throws a NullPointerException; the vid
     * comes from the detail and the auth token from the response.
     */
    private fun bindPlayAuth(response: PlayResponse) {
        val builder = AliyunPlayAuth.AliyunPlayAuthBuilder()
        builder.setVid(viewModel.videoDetail?.getVideoId()!!)
        builder.setPlayAuth(response.getPlayAuth())
        // viewModel.enabled is true only between onResume and onPause, so a play auth that arrives
        // while the page is paused does not start playback on its own.
        binding.cvvVideo.setAutoPlay(viewModel.enabled)
        binding.cvvVideo.setPlayAuth(builder.build())
        VideoEffectTracker.instance.getTrackInfo()
            ?.let { VideoEffectTracker.instance.track(StringDecoder.decode("", ""), it) }
    }

    /**
     * The flag only reports that a collect request finished; the icon and toast follow
     * viewModel.collected. A false value leaves the UI untouched. Event 10017 is posted after
     * either outcome.
     */
    private fun updateCollectState(collected: Boolean) {
        if (collected) {
            binding.ivCollect.setImageResource(
                if (viewModel.collected) R.mipmap.ic_face_detail_collected else R.mipmap.ic_face_detail_uncollect
            )
            if (viewModel.collected) {
                ToastUtils2.show(StringDecoder.decode("", ""), requireContext())
                viewModel.trackVideoEffect(StringDecoder.decode("", ""))
            } else {
                ToastUtils2.show(StringDecoder.decode("", ""), requireContext())
            }
            EventBus.instance.post(EventMessage<Boolean>(10017))
        }
    }

    /**
     * Results are dropped once the page is no longer alive. Code 1028 comes from selectMaterial's
     * default, and code 1039 comes from the VIP page opened in handleMakeAction.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (!isPageAlive()) return
        when (requestCode) {
            1028 -> {
                if (resultCode != Activity.RESULT_OK) return
                if (data != null) {
                    // A missing extra returns early; anything present is cast to LocalFile.
                    val file = (data.getSerializableExtra(StringDecoder.decode("", ""))
                        ?: return) as LocalFile
                    val path: String = file.path
                    val now = System.currentTimeMillis()
                    // The picked path is stamped with the current time and stored as the view
                    // model's current file, which gotoMakingPage consumes and then clears.
                    val cachedFileItem: CachedFileItem = CachedFileItem(filePath = path, createTime = now)
                    viewModel.currentFile = cachedFileItem
                    // Both dialogs are dismissed only when the upload dialog exists, and both
                    // references are nulled so a later result does not dismiss them again.
                    if (uploadPhotoDialog != null) {
                        addPortraitDialog?.dismiss()
                        uploadPhotoDialog?.dismiss()
                        addPortraitDialog = null
                        uploadPhotoDialog = null
                    }
                    gotoMakingPage()
                }
            }

            1039 -> {
                if (resultCode != Activity.RESULT_OK) return
                gotoMakingPage()
            }

            1040 -> {
                // A true flag finishes the host activity. Any non-OK result sets playRequested to
                // true, and an OK result clears it.
                if (data?.getBooleanExtra(StringDecoder.decode("", ""), false) == true) {
                    requireActivity().finish()
                }
                viewModel.playRequested = resultCode != Activity.RESULT_OK
            }

            1041 -> {
                if (resultCode != Activity.RESULT_OK) return
                // Neither flag set means nothing to do. The first flag also writes the lock type
                // into the track info and picks which event name is tracked.
                val hasCamera = data?.getBooleanExtra(StringDecoder.decode("", ""), false) ?: false
                val isCamera = data?.getBooleanExtra(StringDecoder.decode("", ""), false) ?: false
                if (!hasCamera && !isCamera) return
                if (hasCamera) {
                    VideoEffectTracker.instance.getTrackInfo()?.videoAdLockType = StringDecoder.decode("", "")
                }
                val eventName = if (hasCamera)
                    StringDecoder.decode("", "")
                else
                    StringDecoder.decode("", "")
                VideoEffectTracker.instance.getTrackInfo()?.let { VideoEffectTracker.instance.track(eventName, it, null) }

                // With a portrait already chosen the user goes straight to making. Otherwise
                // playRequested is kept true so the next gotoMakingPage call skips the lock, and
                // the user is asked for a portrait.
                if (viewModel.hasCurrentFile()) {
                    gotoMakingPage()
                } else {
                    viewModel.playRequested = true
                    showAddPortraitDialog()
                }
            }

            1042 -> {
                // Same handling as 1028, but a null intent returns before any file is read.
                if (resultCode != Activity.RESULT_OK || data == null) return
                val file = (data.getSerializableExtra(StringDecoder.decode("", "")) ?: return) as LocalFile
                val path: String = file.path
                val now = System.currentTimeMillis()
                val cachedFileItem: CachedFileItem = CachedFileItem(filePath = path, createTime = now)
                viewModel.currentFile = cachedFileItem
                if (uploadPhotoDialog != null) {
                    addPortraitDialog?.dismiss()
                    uploadPhotoDialog?.dismiss()
                    addPortraitDialog = null
                    uploadPhotoDialog = null
                }
                gotoMakingPage()
            }

            else -> {}
        }
    }

    /**
     * Without a current file this only opens the add-portrait dialog, and the picked file later
     * re-enters here through onActivityResult.
     */
    private fun gotoMakingPage() {
        if (!viewModel.hasCurrentFile()) {
            showAddPortraitDialog()
            return
        }
        lifecycleScope.launch {
            // The info is built inside a coroutine. An empty result shows a toast instead of
            // opening the making page.
            val info = viewModel.buildFaceMakingInfoJson()
            if (StringUtils2.isNotEmpty(info)) {
                // The last argument is true only when the user is not VIP-restricted and has
                // already unlocked. For example, vipRestricted=false and playRequested=true gives
                // true, while vipRestricted=true gives false whatever playRequested holds.
                PhotoSingMakingActivity.start(
                    requireActivity(),
                    info,
                    viewModel.isTemplateSupported(),
                    viewModel.vipRestricted,
                    !viewModel.vipRestricted && viewModel.playRequested
                )
            } else {
                ToastUtils2.show(StringDecoder.decode("", ""), (requireContext()))
            }
            // The file and unlock flag are cleared whether or not the making page opened, so the
            // next make tap must pick a portrait and pass the lock again.
            viewModel.clearCurrentFile()
            viewModel.playRequested = false
            VideoEffectTracker.instance.getTrackInfo()?.let {
                VideoEffectTracker.instance.track(StringDecoder.decode("", ""), it, null)
            }
        }
    }

    /**
     * The player is released here because setupPlayer is called against this view's binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        busSubscription?.dispose()
        binding.cvvVideo.release()
    }

    /**
     * Pauses only an actually playing video, but always blocks playback while paused. This is
     * skipped before the detail loads, because the player is not set up until then.
     */
    override fun onPause() {
        super.onPause()
        viewModel.enabled = false
        if (viewModel.videoDetail != null) {
            if (binding.cvvVideo.isPlaying) {
                binding.cvvVideo.pause()
            }
            binding.cvvVideo.setCanPlay(false)
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.enabled = true
        if (viewModel.videoDetail != null) {
            binding.cvvVideo.resume()
            binding.cvvVideo.setCanPlay(true)
        }
    }

    /**
     * Each call replaces the previous ad. The state moves PREPARING, then LOADING just before
     * load(), and the listener callbacks then advance it.
     */
    private fun loadRewardAd() {
        rewardAd?.destroy()
        adStateTracker.setState(AdState.PREPARING)
        val adContainerConfig = AdContainerConfig()
        rewardAd = AdManager(
            context,
            AdRequest(AdProductIdConst.COMMON_VIDEO_AD),
            adContainerConfig,
            object : AdListener2 {
                // Both video finish and reward earned mark VIDEO_FINISHED and remove the lock tip;
                // the unlock decision waits for onAdClosed.
                override fun onVideoFinished() {
                    adStateTracker.setState(AdState.VIDEO_FINISHED)
                    showAdCenterTip(true)
                }

                override fun onRewardEarned() {
                    adStateTracker.setState(AdState.VIDEO_FINISHED)
                    showAdCenterTip(true)
                }

                // Closing the ad is where the unlock is decided, through checkAdWatched.
                override fun onAdClosed() {
                    adStateTracker.setState(AdState.CLOSED)
                    checkAdWatched()
                    showAdCenterTip(true)
                }

                // A load alone does not show the ad. It is shown only when needCheck says the user
                // is already waiting, and the loading popup is dismissed first.
                override fun onAdLoaded() {
                    adStateTracker.setState(AdState.LOADED)
                    if (!needCheck) return
                    needCheck = false
                    setAdLoadingVisible(true)
                    rewardAd?.show(requireActivity())
                }

                // While the ad is on screen, the timed lock tip and the interactive ad are shown.
                override fun onAdShowed() {
                    adStateTracker.setState(AdState.SHOWED)
                    showAdCenterTip()
                    showInteractiveAd()
                }

                // A load failure sets LOAD_FAILED, so the next onAdShown reloads instead of
                // waiting. The toast is skipped for the special channel group.
                override fun onAdFailed(msg: String?) {
                    adStateTracker.setState(AdState.LOAD_FAILED)
                    setAdLoadingVisible(false)
                    Logger2.instance.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    if (!ChannelManager.isSpecialChannelGroup()) {
                        ToastUtils.showShort(StringDecoder.decode("", ""), *arrayOfNulls<Any>(0))
                    }
                }

                // Only the loading popup is dismissed here; the state tracker is not changed.
                override fun onAdError(unifyThirdAdError: AdError?) {
                    setAdLoadingVisible(false)
                }

                override fun onAdShowFailed() {
                    ToastUtils.showShort(StringDecoder.decode("", ""), *arrayOfNulls<Any>(0))
                    adStateTracker.setState(AdState.SHOW_FAILED)
                    showAdCenterTip(true)
                }

                // checkAdWatched reads this flag to refuse the unlock after a skip.
                override fun onSkippedVideo() {
                    adStateTracker.setSkipped(true)
                }
            })
        adStateTracker.setState(AdState.LOADING)
        rewardAd?.load()
        Logger2.instance.log(TAG, StringDecoder.decode("", ""))
    }

    /**
     * The tip key is the class's simple name plus a fixed suffix, so every add and remove from
     * this fragment hits the same tip. With adClosed the tip is removed; otherwise a tip view is
     * added over the top activity and removed after 5 seconds. The coroutine runs in
     * lifecycleScope.
     */
    private fun showAdCenterTip(adClosed: Boolean = false) {
        val tipTxt = StringDecoder.decode("", "")
        lifecycleScope.launch {
            val showLockToastTip =
                this@PhotoSingDetailFragment.javaClass.simpleName + StringDecoder.decode("", "")
            if (adClosed) {
                TipManager.removeTip(showLockToastTip)
            } else {
                val layoutParams = TipViewFactory.createLayoutParams(requireContext())
                val inflater = LayoutInflater.from(ActivityUtils.getTopActivity())
                val v: View = TipViewFactory.createTipView(inflater, tipTxt)
                TipManager.addTip(showLockToastTip, v, layoutParams)
                //超过时长，自动移除广告遮盖层
                delay(5000L)
                TipManager.removeTip(showLockToastTip)
            }
        }
    }

    private fun showMakeGuideTip() {
        val tvMakeGuideTip = binding.tvMakeGuideTip
        // A missing config gives -1, and only status 0 counts as reward available.
        val materialCashStatus = NewUserCashActivityMgr.getCachedConfig()?.materialCashStatus ?: -1
        val isRewardAvailable = (materialCashStatus == 0)
        val cachedWheelConfig = AdFocusedUserManager.getCachedWheelConfig()
        var multiple = cachedWheelConfig?.freeUseMaterial ?: 0
        // Priority: the reward text first, then the free-use text when freeUseMaterial is
        // positive, formatted with that count (for example 3), and otherwise the tip is hidden.
        if (isRewardAvailable) {
            tvMakeGuideTip.text = StringDecoder.decode("", "")
            tvMakeGuideTip.visibility = View.VISIBLE
        } else if (multiple > 0) {
            tvMakeGuideTip.text = String.format(StringDecoder.decode("", ""), multiple)
            tvMakeGuideTip.visibility = View.VISIBLE
        } else {
            tvMakeGuideTip.visibility = View.GONE
        }
        // The animation starts whether or not the tip is visible. With repeatCount 2 the wobble
        // plays three times, 900 ms in total.
        val animatorSet = AnimatorSet()

        val scaleXAnimator = ObjectAnimator.ofFloat(tvMakeGuideTip, StringDecoder.decode("", ""), 1f, 1.05f)
        scaleXAnimator.duration = 300
        scaleXAnimator.interpolator = LinearInterpolator()

        val scaleYAnimator = ObjectAnimator.ofFloat(tvMakeGuideTip, StringDecoder.decode("", ""), 1f, 1.05f)
        scaleYAnimator.duration = 300
        scaleYAnimator.interpolator = LinearInterpolator()

        val rotationAnimator = ObjectAnimator.ofFloat(tvMakeGuideTip, StringDecoder.decode("", ""), 0f, -5f, 5f, 0f)
        rotationAnimator.repeatCount = 2
        rotationAnimator.duration = 300
        rotationAnimator.interpolator = LinearInterpolator()
        rotationAnimator.repeatMode = ObjectAnimator.RESTART

        val scaleXAnimatorRecover = ObjectAnimator.ofFloat(tvMakeGuideTip, StringDecoder.decode("", ""), 1.05f, 1f)
        scaleXAnimatorRecover.duration = 300
        scaleXAnimatorRecover.interpolator = LinearInterpolator()

        val scaleYAnimatorRecover = ObjectAnimator.ofFloat(tvMakeGuideTip, StringDecoder.decode("", ""), 1.05f, 1f)
        scaleYAnimatorRecover.duration = 300
        scaleYAnimatorRecover.interpolator = LinearInterpolator()

        // playSequentially orders scale-up, wobble and scale-down. The two playTogether calls
        // start each X scale with its Y scale.
        animatorSet.playSequentially(scaleXAnimator, rotationAnimator, scaleXAnimatorRecover)
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator)
        animatorSet.playTogether(scaleXAnimatorRecover, scaleYAnimatorRecover)
        animatorSet.start()
    }

    /**
     * Runs on every non-null detail emission. It seeds the shared track info that the later
     * VideoEffectTracker.track calls in this class read.
     */
    @SuppressLint("SetTextI18n")
    private fun showVideoDetail() {
        Logger2.instance.log(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + viewModel.targetId
        )
        val detail = viewModel.videoDetail
        if (detail != null) {
            VideoEffectTracker.instance.setTrackInfo(
                VideoEffectTrackInfo(
                    detail.getTemplateLockType(),
                    if (detail.templateType == 1)
                        StringDecoder.decode("", "") else
                        StringDecoder.decode("", "")
                    ,
                    viewModel.pendingTitle ?: "",
                    detail.getName(),
                    "${viewModel.pendingTitle}-${detail.getName()}",
                    detail.getId(),
                    viewModel.lockMessage
                )
            )
            VideoEffectTracker.instance.getTrackInfo()
                ?.let { VideoEffectTracker.instance.track(StringDecoder.decode("", ""), it) }
            // A missing avatar URL falls back to the launcher icon, and a failed load shows the
            // default avatar.
            if (StringUtils2.isNotEmpty(detail.getUserAvatarUrl())) {
                ImageLoader.loadCircleWithError(
                    requireContext(),
                    detail.getUserAvatarUrl(),
                    binding.ivAvatar,
                    R.mipmap.ic_mine_default_avatar,
                    R.mipmap.ic_mine_default_avatar
                )
            } else {
                ImageLoader.loadLauncherIcon(requireContext(), binding.ivAvatar)
            }
            // An empty nickname falls back to the app name.
            binding.tvNickname.text = (if (StringUtils2.isNotEmpty(detail.getUserNickname())) detail.getUserNickname() else getString(
                R.string.app_name
            )).toString()

            binding.ivCollect.setImageResource(if (viewModel.collected) R.mipmap.ic_face_detail_collected else R.mipmap.ic_face_detail_uncollect)

            ImageLoader.loadWebpOrDefault(
                requireContext(),
                0,
                detail.getCoverUrl(),
                detail.coverGifUrl,
                binding.ivCover
            )

            // The player is set up only for supported templates; otherwise the static cover stays.
            // The first rendered frame hides the cover, and requestPlayAuth leads to bindPlayAuth
            // through playResponseLive.
            if (viewModel.isTemplateSupported()) {
                val cvvVideo = binding.cvvVideo
                cvvVideo.setMuteMode(false)
                cvvVideo.setupPlayer(true, FileUtils.instance.cacheDir, 3600, 50)
                cvvVideo.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
                cvvVideo.setOnFirstFrameStartListener { binding.ivCover.visibility = View.GONE }
                viewModel.requestPlayAuth()
            }

            binding.ivCollect.visibility = View.VISIBLE
            binding.llUserInfo.visibility = View.VISIBLE
            // The ad badge is shown only for lock type 1.
            binding.ivIconAd.visibility =
                if (detail.lockType == 1) View.VISIBLE else View.GONE
            // The reward ad is preloaded for locked templates and for lock type 1.
            if (viewModel.isLockedForType(detail.getLockType()) || detail.lockType == 1) {
                loadRewardAd()
            }

            showMakeGuideTip()
            // Lock types 1 and 2 change the button text and swap in the alternate animated button
            // image.
            var resId = R.mipmap.anim_bg_fragment_face_detail_btn_make_text_same
            if (detail.lockType == 1 || detail.lockType == 2) {
                binding.tvBtnMake.text = StringDecoder.decode("", "")
                resId = R.mipmap.anim_bg_fragment_face_detail_btn_make_text_free
            }

            // optionalTransform also applies the corner transformation to animated WebP frames,
            // which the plain transform does not reach.
            val transformation = RoundedCornersTransformation(ScreenUtils.dpToPx(0f), 0)
            Glide.with(requireContext())
                .load(resId)
                .transition(DrawableTransitionOptions.withCrossFade(300))
                .placeholder(R.mipmap.img_placeholder)
                .transform(transformation)
                .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(transformation))
                .into(binding.ivBtnMake)
        }
    }

    /**
     * Called whenever an ad must unlock the template. If an ad is loaded, or closed and still
     * held, a loading popup is shown and its callback displays the ad.
     */
    private fun onAdShown() {
        rewardAd?.prepareShow()
        if (adStateTracker.getState() == AdState.LOADED || adStateTracker.getState() == AdState.CLOSED) {
            showAdLoadingDialog(true) {
                if (rewardAd != null) {
                    rewardAd!!.show(context as Activity)
                }
            }
            return
        }

        // Otherwise onAdLoaded shows the ad once it arrives. While LOADING the user just waits;
        // any other state, such as a failure, starts a fresh load.
        needCheck = true
        showAdLoadingDialog()
        val tip: String
        if (adStateTracker.getState() == AdState.LOADING) {
            tip = requireContext().getString(R.string.loading_plz_wait)
        } else {
            tip = requireContext().getString(R.string.ad_load_failed_reloading_plz_wait)
            loadRewardAd()
        }
        ToastUtils2.show(tip, requireContext())
    }

    /**
     * Any existing popup is dismissed first, so only one loading popup exists at a time.
     */
    private fun showAdLoadingDialog(showAd: Boolean = false, cb: () -> Unit = {}) {
        setAdLoadingVisible(false)
        adLoadingDialog = TemplateAdLoadingAnimationDialog(requireContext(), showAd, cb, true).also { it.showPopupWindow() }
    }

    private fun showAddPortraitDialog() {
        viewModel.trackVideoEffect(StringDecoder.decode("", ""))
        // Choosing add opens the upload dialog marked as coming from this dialog; closing it only
        // drops the reference.
        addPortraitDialog = FaceDetailAddPortraitDialog(requireContext(), object : FaceDetailAddPortraitDialog.Listener {
            override fun onClose() {
                viewModel.trackVideoEffect(StringDecoder.decode("", ""))
                addPortraitDialog = null
            }

            override fun onAdd() {
                viewModel.trackVideoEffect(StringDecoder.decode("", ""))
                showUploadPhotoDialog(true)
            }
        }).also { it.showPopupWindow() }
    }

    private fun showUploadPhotoDialog(fromAddPortrait: Boolean = false) {
        viewModel.trackVideoEffect(StringDecoder.decode("", ""))
        uploadPhotoDialog =
            FaceDetailUploadPhotoDialog(requireContext(), object : FaceDetailUploadPhotoDialog.Listener {
                // The camera opens only after the permission request resolves to granted.
                override fun onTakePhoto() {
                    lifecycleScope.launch {
                        if (!checkCameraPermission()) return@launch
                        viewModel.trackVideoEffect(StringDecoder.decode("", ""))
                        FaceCameraActivity.start((this@PhotoSingDetailFragment), false)
                    }
                }

                override fun onSelectFromAlbum() {
                    viewModel.trackVideoEffect(StringDecoder.decode("", ""))
                    selectMaterial()
                }

                override fun onClose() {
                    viewModel.trackVideoEffect(StringDecoder.decode("", ""))
                    uploadPhotoDialog = null
                }
            }, fromAddPortrait).also { it.showPopupWindow() }
    }

    /**
     * Passes the flag through to the dialog's dismiss and forgets the dialog; it does nothing when
     * no popup is showing.
     */
    private fun setAdLoadingVisible(isVisible: Boolean) {
        if (adLoadingDialog != null) {
            adLoadingDialog!!.dismiss(isVisible)
            adLoadingDialog = null
        }
    }

    /**
     * Turns the callback-based permission request into a suspend call that resumes with true on
     * grant and false on denial; the continuation may be resumed only once.
     */
    private suspend fun checkCameraPermission(): Boolean = suspendCoroutine { cont ->
        PermissionHelper.requestPermissions(
            requireActivity(),
            listOf(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            ),
            StringDecoder.decode("", ""),
            { cont.resume(true) },
            { cont.resume(false) },
            initialShowRationale = true
        )
    }

    private suspend fun checkPermission(): Boolean = suspendCoroutine { cont ->
        PermissionHelper.requestPermissions(
            requireActivity(),
            listOf(StringDecoder.decode("", "")),
            StringDecoder.decode("", ""),
            { cont.resume(true) },
            { cont.resume(false) },
            initialShowRationale = true
        )
    }

    /**
     * The default request code 1028 is the one onActivityResult reads the picked file under.
     */
    private fun selectMaterial(requestCode: Int = 1028) {
        lifecycleScope.launch {
            if (!checkPermission()) return@launch
            viewModel.trackVideoEffect(StringDecoder.decode("", ""))
            SelectMaterialActivity.start(requireActivity(), 14, requestCode, false)
        }
    }

    private fun handleMakeAction() {
        // VIP users and users who have already unlocked (playRequested) skip every lock check.
        if (UserSessionManager.instance.isVipActive() || viewModel.playRequested || UserSessionManager.isVip()) {
            gotoMakingPage()
            return
        }
        val details = viewModel.videoDetail
        // Lock type 0 is free and 1 needs an ad. Types 2 and 4 use the ad when checkVipRestriction
        // returns true; otherwise type 2 opens the unlock page and type 4 opens the VIP page with
        // request code 1039. A null detail or any other type does nothing.
        when (details?.getLockType()) {
            0 -> gotoMakingPage()
            1 -> onAdShown()
            2 -> {
                if (viewModel.videoDetail == null) {
                    ToastUtils2.show(StringDecoder.decode("", ""), requireContext())
                } else if (viewModel.checkVipRestriction()) {
                    onAdShown()
                } else {
                    VipOrAdUnLockPageActivity.startWithDetail(
                        requireActivity(),
                        viewModel.videoDetail!!,
                        VideoEffectTracker.instance.getTrackInfo(),
                        true
                    )
                }
            }

            4 -> {
                if (viewModel.videoDetail == null) {
                    ToastUtils2.show(StringDecoder.decode("", ""), requireContext())
                } else if (viewModel.checkVipRestriction()) {
                    onAdShown()
                } else {
                    VipActivity.startWithVideoDetail(
                        requireActivity(),
                        viewModel.videoDetail!!, 1039, "", ""
                    )
                }
            }
        }
    }

    private fun showInteractiveAd() {
        // Shown only to users eligible for non-VIP ads, and attached to the current top activity.
        if (!UserSessionManager.instance.isNonVipAdEligible()) return
        val topActivity = ActivityUtils.getTopActivity()
        val helper = NiceTempAdHelper(topActivity, StringDecoder.decode("", ""))
        Logger2.instance.log(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + topActivity
        )
        helper.showAd { true }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // Every tap is ignored until the detail loads and while taps come too fast, but the
        // analytics click call at the end still runs.
        if (viewModel.videoDetail == null || ClickUtils.isFastClick()) {
        } else if (v?.id == com.obbetor.camera.R.id.iv_back) {
            viewModel.trackVideoEffect(StringDecoder.decode("", ""))
            requireActivity().finish()
        } else if (v?.id == R.id.iv_collect) {
            viewModel.collectVideo()
            VideoEffectTracker.instance.getTrackInfo()
                ?.let { VideoEffectTracker.instance.track(StringDecoder.decode("", ""), it, null) }
        } else if (v?.id == binding.flBtnMake.id || v?.id == binding.ivBtnMake.id) {
            // The flag and the preview count are recorded before the lock check, so they are
            // counted even when the make action is then blocked.
            viewModel.pendingFlag = true
            viewModel.recordPreviewCount()
            VideoEffectTracker.instance.getTrackInfo()
                ?.let { VideoEffectTracker.instance.track(StringDecoder.decode("", ""), it, null) }
            handleMakeAction()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * The template unlocks when the ad reports a reward or was not skipped. For example, a skip
     * without reward gives a toast and a reload, while a normal close unlocks even when no reward
     * is reported.
     */
    private fun checkAdWatched() {
        val isReady = rewardAd?.getAdInfo()?.isReward() ?: false
        val needAdCheck = adStateTracker.isSkipped()
        if (isReady || !needAdCheck) {
            viewModel.playRequested = true
            gotoMakingPage()
        } else {
            Logger2.instance.log(
                TAG,
                StringDecoder.decode("", "")
            )
            ToastUtils2.show(getString(R.string.ad_has_not_watch_finished_cannot_use), requireContext())
            loadRewardAd()
        }
    }

    companion object {

        /**
         * Log tag shared by the reward-ad logs in this class.
         */
        val TAG: String = StringDecoder.decode("", "")

        /**
         * @param templateId 模板id
         */
        fun newInstance(
            categoryName: String?,
            templateId: String
        ): PhotoSingDetailFragment {
            // The template id and category name are stored as arguments, so the fragment can
            // rebuild them after being recreated.
            val bundle = Bundle()
            bundle.putString(StringDecoder.decode("", ""), templateId)
            bundle.putString(StringDecoder.decode("", ""), categoryName)
            val fragment = PhotoSingDetailFragment()
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
