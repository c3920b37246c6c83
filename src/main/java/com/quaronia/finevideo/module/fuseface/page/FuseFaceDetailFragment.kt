/*
 * Shows one face-fusion template's detail page and lets the user into the editor only after a
 * permission check and, depending on the template's lock type, VIP status or a watched reward ad.
 * initData reads the factory arguments and any detail or id set through setDetailOrId, then binds
 * the held detail at once or asks the view model to load it. Loaded details and collect results
 * come back through LiveData observers. Binding fills the header, cover and collect icon and
 * stores tracking info in VideoEffectTracker. The reward ad's listener callbacks drive adState and
 * the floating tips, and downloadMaterial and onStartEditClick read that state.
 */
package com.quaronia.finevideo.module.fuseface.page

import android.animation.AnimatorSet
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBFragment
import com.quaronia.finevideo.common.ad.AdState
import com.quaronia.finevideo.databinding.FragmentFuseFaceDetailBinding
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import com.quaronia.finevideo.module.fuseface.vm.FuseFaceDetailFragmentVM
import com.quaronia.finevideo.module.user.vip.ui.VipSubscribePlanDialog
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.VideoDetailModel
import com.quaronia.finevideo.ui.activity.LoginActivity
import com.quaronia.finevideo.ui.activity.VipActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import unnamed.AdContainerConfig
import unnamed.AdError
import unnamed.AdListener2
import unnamed.AdManager
import unnamed.AdRequest
import unnamed.AdStateHolder
import unnamed.AdSwitch
import unnamed.EventBus
import unnamed.EventMessage
import unnamed.ImageLoader
import unnamed.Logger2
import unnamed.PermissionHelper
import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.TipManager
import unnamed.TipViewFactory
import unnamed.ToastUtils2
import unnamed.UserSessionManager
import unnamed.VideoEffectTracker

/**
 * mDetail feeds both binding and the editor model. Every path reads it through null-safe calls
 * because onDestroyView clears it.
 */
class FuseFaceDetailFragment :
    BaseVBFragment<FragmentFuseFaceDetailBinding, FuseFaceDetailFragmentVM>() {
    private val TAG = StringDecoder.decode("", "")

    private var mDetail: VideoDetailResponse? = null
    /**
     * Stays -1 when the arguments lack the value, and is passed unchanged into the editor model.
     */
    private var mTemplateSource = -1
    private var mCategoryName: String? = null
    private var mTemplateIndex: Int = 0
    /**
     * Set only by setDetailOrId when no detail object was given. initData uses it once to request
     * the detail, and it may be null there.
     */
    private var mPendingTemplateId: String? = null
    /**
     * Cleared the first time a non-VIP user sees an ad-locked template, so the reward ad is
     * preloaded once per instance rather than on every rebind.
     */
    private var firstEntry = true

    private var mPulseSet: AnimatorSet? = null
    private var mBlinkSet: AnimatorSet? = null
    /**
     * Each loadRewardAd call destroys the previous instance before replacing it, and onDestroyView
     * destroys it again.
     */
    private var rewardAd: AdManager? = null
    /**
     * Holds the reward ad's lifecycle as set by the listener in loadRewardAd. playRewardAd,
     * downloadMaterial and onStartEditClick branch on it.
     */
    private val adState = AdStateHolder()

    private fun onDetailLoaded(detail: VideoDetailResponse?) {
        this.mDetail = detail
        bindDetail()
    }

    /**
     * The cached flag is flipped rather than set from the observed value, so the toast text and
     * icon follow the flipped state. Example: isCollect false before the call becomes true, and
     * the collected icon is shown. Event code 10017 is posted after each flip. Nothing happens
     * once the detail has been cleared.
     */
    private fun onCollectChanged(isCollected: Boolean?) {
        mDetail?.let { detail ->
            detail.isCollect = !detail.isCollect
            val message = if (detail.isCollect)
                StringDecoder.decode("", "")
            else StringDecoder.decode("", "")
            ToastUtils2.showToast(message, requireContext())
            EventBus.getDefault().post(EventMessage<Any>(10017))
            binding.ivCollect.setImageResource(
                if (detail.isCollect)
                    R.mipmap.ic_detail_collected
                else R.mipmap.ic_detail_collect
            )
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Keys must match those written in newInstance. Missing arguments fall back to -1, an
        // empty name and index 0.
        mTemplateSource = arguments?.getInt(StringDecoder.decode("", "")) ?: -1
        mCategoryName = arguments?.getString(StringDecoder.decode("", "")) ?: ""
        mTemplateIndex = arguments?.getInt(StringDecoder.decode("", "")) ?: 0
        viewModel.restoreState(arguments)

        // Observers are bound to the view lifecycle, so they stop at onDestroyView and are
        // registered again when the view is recreated.
        viewModel.getVideoDetail().observe(viewLifecycleOwner) { detail ->
            onDetailLoaded(detail)
        }

        viewModel.getCollectResult().observe(viewLifecycleOwner) { isCollected ->
            onCollectChanged(isCollected)
        }
        // A detail handed in before the view existed is bound directly. Otherwise the view model
        // loads by the pending id, and its result reaches bindDetail through the observer above.
        if (mDetail != null) {
            bindDetail()
        } else {
            viewModel.loadVideoDetail(mPendingTemplateId)
        }
        binding.ivCollect.setOnClickListener { onCollectClick() }
        binding.btnSelectPic.setOnClickListener { onSelectPicClick() }
        binding.tvVipTips.setOnClickListener { onVipTipsClick() }
    }

    private fun bindDetail() {
        // A missing detail is treated as lock type 2, which handleTemplateLock ignores, so no ad
        // is preloaded.
        handleTemplateLock(mDetail?.templateLockType ?: 2)
        binding.ivHead.visibility = View.VISIBLE
        // The launcher icon is used when the avatar URL is null or empty. A present URL gets the
        // default avatar resource for both fallback arguments.
        if (StringUtils2.isNotNullOrEmpty(mDetail?.userAvatarUrl)) {
            ImageLoader.loadCircleWithError(
                requireContext(),
                mDetail?.userAvatarUrl,
                binding.ivHead,
                R.mipmap.ic_mine_default_avatar,
                R.mipmap.ic_mine_default_avatar
            )
        } else {
            ImageLoader.loadLauncherIcon(mActivity, binding.ivHead)
        }
        binding.tvUsername.text =
            if (StringUtils2.isNotNullOrEmpty(mDetail?.userNickname))
                mDetail?.userNickname
            else
                getString(R.string.app_name)
        binding.ivCollect.setImageResource(
            if (mDetail?.isCollect == true)
                R.mipmap.ic_detail_collected
            else R.mipmap.ic_detail_collect
        )
        ImageLoader.loadWebpOrDefault(
            requireContext(),
            0,
            mDetail?.coverUrl,
            mDetail?.coverGifUrl,
            binding.ivCover
        )
        // Rebuilt on every bind and stored in VideoEffectTracker, where later tracking calls and
        // the VIP dialog read it. Null values are interpolated as the text null: with category X
        // and no name, the combined field is X-null.
        VideoEffectTracker.trackInfo = VideoEffectTrackInfo(
            mDetail?.templateLockType ?: 2,
            StringDecoder.decode("", ""),
            "${mCategoryName}",
            "${mDetail?.name}",
            "${mCategoryName}-${mDetail?.name}",
            "${mDetail?.id}"
        )
        VideoEffectTracker.trackInfo?.let {
            VideoEffectTracker.trackEvent(StringDecoder.decode("", ""), it)
        }
    }

    /**
     * 收藏按钮点击处理
     */
    private fun onCollectClick() {
        // The current flag is sent as 1 when already collected and 0 otherwise. The UI changes
        // only when the result is observed.
        mDetail?.let { detail ->
            viewModel.collectVideo(detail.videoTemplateId, if (detail.isCollect) 1 else 0)
        }
        VideoEffectTracker.trackInfo?.let {
            VideoEffectTracker.trackEvent(StringDecoder.decode("", ""), it, null)
        }
    }

    /**
     * True only for video types 2 and 3. A null detail or null type gives false.
     */
    private val isTemplateVideoType: Boolean
        get() {
            mDetail?.videoType?.let { videoType ->
                if (videoType == 2 || videoType == 3) {
                    return true
                }
                return false
            }
            return false
        }

    private fun loadRewardAd() {
        // The earlier ad is destroyed first, so only one manager and listener are live at a time.
        rewardAd?.destroy();
        trackAdEventWithTemplate(StringDecoder.decode("", ""))
        // State is PREPARING while the manager is built and LOADING just before load is called.
        // The listener callbacks then overwrite it.
        adState.state = AdState.PREPARING
        rewardAd = AdManager(
            context,
            AdRequest(AdProductIdConst.COMMON_VIDEO_AD),
            AdContainerConfig().apply {
                // The position string differs for template video types 2 and 3 versus all other
                // types.
                position = if (isTemplateVideoType) {
                    StringDecoder.decode("", "")
                } else {
                    StringDecoder.decode("", "")
                }
            }, object : AdListener2 {
                // Reward and finish both mark the video as finished and remove the side, center
                // and header tips.
                override fun onRewardEarned() {
                    Logger2.log(TAG, StringDecoder.decode("", ""))
                    adState.state = AdState.VIDEO_FINISHED
                    showAdSideTipAsync(isAdClosed = true)
                    showAdCenterTipAsync(isAdClosed = true)
                    showAdHeaderTipAsync(isAdClosed = true)
                }

                override fun onVideoFinished() {
                    Logger2.log(TAG, StringDecoder.decode("", ""))
                    adState.state = AdState.VIDEO_FINISHED
                    showAdSideTipAsync(isAdClosed = true)
                    showAdCenterTipAsync(isAdClosed = true)
                    showAdHeaderTipAsync(isAdClosed = true)
                }

                // Records SHOW_FAILED, so the next playRewardAd reloads instead of showing.
                override fun onAdShowFailed() {
                    Logger2.log(TAG, StringDecoder.decode("", ""))
                    ToastUtils.showShort(StringDecoder.decode("", ""))
                    adState.state = AdState.SHOW_FAILED
                }

                // Closing always continues to onStartEditClick, which chooses between the editor
                // and a reload.
                override fun onAdClosed() {
                    Logger2.log(TAG, StringDecoder.decode("", ""))
                    adState.state = AdState.CLOSED
                    showAdSideTipAsync(isAdClosed = true)
                    showAdCenterTipAsync(isAdClosed = true)
                    showAdHeaderTipAsync(isAdClosed = true)

                    onStartEditClick()
                }

                // The failure is tracked with its error text. LOAD_FAILED then sends the next tap
                // into a reload.
                override fun onAdFailed(error: String?) {
                    trackAdEventWithTemplate(
                        StringDecoder.decode("", ""),
                        error,
                    )
                    Logger2.log(TAG, "${StringDecoder.decode("", "")}$error")
                    adState.state = AdState.LOAD_FAILED
                    showAdSideTipAsync(isAdClosed = true)
                    showAdCenterTipAsync(isAdClosed = true)
                    showAdHeaderTipAsync(isAdClosed = true)
                }

                override fun onAdLoaded() {
                    Logger2.log(TAG, StringDecoder.decode("", ""))
                    adState.state = AdState.LOADED
                }

                override fun onSkippedVideo() {
                    adState.isSkipped = true
                    Logger2.log(TAG, StringDecoder.decode("", ""))
                }

                // The tracked message joins the error code and message between fixed pieces of
                // text.
                override fun onAdError(error: AdError?) {
                    trackAdEventWithTemplate(
                        StringDecoder.decode("", ""),
                        "${StringDecoder.decode("", "")}${error?.code}${StringDecoder.decode("", "")}${error?.message}",
                    )
                    showAdSideTipAsync(isAdClosed = true)
                    showAdCenterTipAsync(isAdClosed = true)
                    showAdHeaderTipAsync(isAdClosed = true)
                }

                // Only this callback shows the tips. Every other callback that touches them passes
                // isAdClosed = true to remove them.
                override fun onAdShowed() {
                    Logger2.log(TAG, StringDecoder.decode("", ""))
                    adState.state = AdState.SHOWED
                    showAdSideTipAsync()
                    showAdCenterTipAsync()
                    showAdHeaderTipAsync()
                }

                override fun onAdClicked() {
                    showAdHeaderTipAsync(isAdClosed = true)
                }
            })
        adState.state = AdState.LOADING
        rewardAd?.load()
    }

    /**
     * Template type and name come from the tracker's current info. bindDetail calls
     * handleTemplateLock before it rebuilds that info, so ad events sent during that bind carry
     * whatever was stored earlier, or nulls.
     */
    private fun trackAdEventWithTemplate(event: String, errorMsg: String? = null) {
        VideoEffectTracker.trackWithTemplate(
            event,
            VideoEffectTracker.trackInfo?.templateType,
            VideoEffectTracker.trackInfo?.template,
            AdProductIdConst.COMMON_VIDEO_AD,
            errorMsg
        )
    }

    private fun playRewardAd() {
        // prepareShow runs on every tap before the state check. Only LOADED shows the ad, and
        // LOADING asks the user to wait. Any other state, such as PREPARING, CLOSED, LOAD_FAILED
        // or SHOW_FAILED, shows a toast and starts a fresh load, so the user must tap again once
        // it loads.
        rewardAd?.prepareShow()
        when (adState.state) {
            AdState.LOADED -> {
                rewardAd?.show(requireActivity())
                Logger2.log(TAG, StringDecoder.decode("", ""))
            }

            AdState.LOADING -> {
                ToastUtils.showShort(getString(R.string.loading_plz_wait))
            }

            else -> {
                ToastUtils.showShort(getString(R.string.ad_load_failed_reloading_plz_wait))
                loadRewardAd()
            }
        }
    }

    private fun downloadMaterial() {
        // Launched in lifecycleScope because the permission check suspends until the user answers.
        // A denial ends the flow without feedback.
        lifecycleScope.launch {
            if (!checkPermissionAsync()) return@launch
            if (UserSessionManager.isVipActive()) {
                goToEdit()
                return@launch
            }
            // 0: 直接使用；1: 看广告解锁；2、4: 需要会员
            when (mDetail?.templateLockType) {
                0 -> {
                    goToEdit()
                }

                1 -> {
                    Logger2.log(
                        TAG,
                        "${StringDecoder.decode("", "")}${adState.hasWatched()}${StringDecoder.decode("", "")}${adState.isSkipped}"
                    )
                    // Example: a watched ad that was skipped plays the ad again, while a watched,
                    // unskipped ad opens the editor.
                    if (adState.hasWatched() && !adState.isSkipped) {
                        goToEdit()
                    } else {
                        playRewardAd()
                    }
                }

                2, 4 -> {
                    showVipPlanDialog()
                }

                else -> {}
            }
        }
    }

    /**
     * 请求权限
     * @return 授予权限返回true，拒绝返回false
     */
    private suspend fun checkPermissionAsync(): Boolean =
        suspendCoroutine { continuation ->
            PermissionHelper.requestPermissions(
                requireActivity(),
                listOf(StringDecoder.decode("", "")),
                StringDecoder.decode("", ""),
                {
                    // Exactly one resume must happen. A second resume throws
                    // IllegalStateException, and with none the coroutine stays suspended.
                    continuation.resume(true)
                },
                {
                    continuation.resume(false)
                },
                true,
            )
        }

    private fun handleTemplateLock(templateLockType: Int) {
        // Acts only for lock type 1 while firstEntry is true. For VIP users firstEntry stays true,
        // so each later bind sends the event again. Non-VIP users get a relabeled button and a
        // preloaded ad, once.
        if (templateLockType == 1 && firstEntry) {
            if (UserSessionManager.isVipActive()) {
                trackAdEventWithTemplate(StringDecoder.decode("", ""))
                return
            } else {
                firstEntry = false
                binding.btnSelectPic.text = StringDecoder.decode("", "")
                loadRewardAd()
            }
        }
    }

    /**
     * 显示VIP方案对话框
     */
    private fun showVipPlanDialog() {
        // A missing detail counts as lock type 0 here, unlike bindDetail's default of 2. Only type
        // 2 passes a non-empty tab value.
        val templateLockType = mDetail?.templateLockType ?: 0
        val isVipExclusiveTab = if (templateLockType == 2)
            StringDecoder.decode("", "") else ""
        VipSubscribePlanDialog.newInstance(
            templateLockType,
            VideoEffectTracker.trackInfo,
            isVipExclusiveTab,
            StringDecoder.decode("", ""),
            onResult = {
                when {
                    // After payment the editor is not opened. The login screen opens only when
                    // checkVipPhone(true) returns true.
                    it.isPaySuccess() -> {
                        VideoEffectTracker.trackInfo?.let {
                            VideoEffectTracker.trackEvent(StringDecoder.decode("", ""), it)
                        }
                        if (UserSessionManager.checkVipPhone(true)) {
                            LoginActivity.launch(this@FuseFaceDetailFragment)
                        }
                    }

                    // Unlocking opens the editor first, then tracks the success event.
                    it.isUnlockSuccess() -> {
                        goToEdit()
                        VideoEffectTracker.trackInfo?.let {
                            VideoEffectTracker.trackEvent(StringDecoder.decode("", ""), it)
                        }
                    }
                }
            },
            source = 10,
        ).show(childFragmentManager, StringDecoder.decode("", ""))
    }

    private fun onVipTipsClick() {
        // VIP users get no action. Others open the upgrade page with 1009 and the template name as
        // source.
        if (!UserSessionManager.isVipActive()) {
            VipActivity.start(
                requireActivity(),
                getString(R.string.title_upgrade_vip),
                1009,
                channel = StringDecoder.decode("", ""),
                source = mDetail?.name,
                pageTitle = getString(R.string.title_upgrade_vip)
            )
        }
    }

    private fun goToEdit() {
        // Returns silently when the detail has been cleared, for example after onDestroyView.
        val detail = mDetail ?: return
        // Built before validation: the type comes from getTemplateType, and backgroundPicMode 0
        // becomes true. The JSON URLs and videoType are set after construction.
        val templateModel =
            VideoDetailModel(
                detail.videoTemplateId,
                detail.name,
                getTemplateType(),
                detail.description ?: "",
                mTemplateSource,
                detail.coverUrl,
                detail.coverUrlShort,
                detail.coverGifUrl,
                "",
                detail.sharePath,
                detail.originalId,
                mCategoryName,
                "",
                "",
                detail.templateLockType,
                mTemplateIndex,
                0L,
                detail.replaceSeconds,
                detail.captureYCoordinate,
                detail.picNums,
                detail.textNums,
                detail.backgroundPicMode == 0,
                -1,
                detail.vipTryTimes
            ).let {
                it.configJsonUrl = detail.configJsonUrl
                it.uiJsonUrl = detail.uiJsonUrl
                it.extraJsonUrl = detail.extraJsonUrl
                it.videoType = detail.videoType
                it
            }
        // The id and all three JSON URLs must be non-empty, or a toast is shown and nothing
        // starts. A second permission request runs here, and its denial callback does nothing.
        if (StringUtils2.isNotNullOrEmpty(detail.videoTemplateId) &&
            StringUtils2.isNotNullOrEmpty(detail.configJsonUrl) &&
            StringUtils2.isNotNullOrEmpty(detail.uiJsonUrl) &&
            StringUtils2.isNotNullOrEmpty(detail.extraJsonUrl)
        ) {
            PermissionHelper.requestPermissions(
                requireActivity(),
                listOf(StringDecoder.decode("", "")),
                StringDecoder.decode("", ""),
                {
                    FuseFaceEditActivity.start(requireContext(), templateModel)
                },
                {},
                true,
            )
        } else {
            showToast(getString(R.string.toast_get_template_detail_faild))
        }

    }

    /**
     * Example: videoType 3 gives 3, and videoType 1 or a null detail gives 1.
     */
    private fun getTemplateType(): Int = if (isTemplateVideoType) {
        3
    } else {
        1
    }

    private fun onSelectPicClick() {
        // The click event is sent before any gating, so it fires even when permission is later
        // denied.
        VideoEffectTracker.trackInfo?.let {
            VideoEffectTracker.trackEvent(StringDecoder.decode("", ""), it)
        }
        downloadMaterial()
    }

    private fun showAdSideTipAsync(isAdClosed: Boolean = false) {
        lifecycleScope.launch {
            // The tag is the class's simple name plus a fixed suffix, the same in both branches,
            // so a close call removes the tip a show call added.
            val tag = this@FuseFaceDetailFragment.javaClass.simpleName + StringDecoder.decode("", "")
            if (isAdClosed) {
                TipManager.removeTip(tag)
            } else {
                TipManager.showSideTip(StringDecoder.decode("", ""), tag)
            }
        }
    }

    private fun showAdCenterTipAsync(isAdClosed: Boolean = false) {
        lifecycleScope.launch {
            val tag = this@FuseFaceDetailFragment.javaClass.simpleName + StringDecoder.decode("", "")
            if (isAdClosed) {
                TipManager.removeTip(tag)
            } else {
                val params = TipViewFactory.createLayoutParams(requireContext())
                // Inflated against whatever activity is on top, which need not be this fragment's
                // host.
                val inflater = LayoutInflater.from(ActivityUtils.getTopActivity())
                val view = TipViewFactory.createCenterTipView(inflater)
                TipManager.addTip(tag, view, params)
                // The center tip removes itself after 2500 ms unless a close call removes it
                // sooner.
                delay(2500)
                TipManager.removeTip(tag)
            }
        }
    }

    private fun showAdHeaderTipAsync(isAdClosed: Boolean = false) {
        // Checked before either branch, so when header tips are off even removal is skipped.
        if (!AdSwitch.isHeaderTipEnabled()) return
        lifecycleScope.launch {
            val tag = this@FuseFaceDetailFragment.javaClass.simpleName + StringDecoder.decode("", "")
            if (isAdClosed) {
                TipManager.removeTip(tag)
            } else {
                TipManager.showHeaderTip(tag)
            }
        }
    }

    /**
     * 广告关闭后的开始编辑处理
     * 检查广告状态，未看完时提示并重新加载
     */
    private fun onStartEditClick() {
        // A null ad or null ad info counts as not rewarded. Entry is blocked only when the ad is
        // unrewarded and was skipped. Example: skipped with isReward true goes to the editor, as
        // does unskipped with isReward false. Skipped and unrewarded shows a toast and reloads.
        if (rewardAd?.getAdInfo()?.isReward() != true && adState.isSkipped) {
            val msg = getString(R.string.ad_has_not_watch_finished_cannot_use)
            ToastUtils2.showToast(msg, requireContext())
            loadRewardAd()
        } else {
            goToEdit()
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentFuseFaceDetailBinding {
        // The container is not passed to inflate, so the root gets no parent layout params.
        return FragmentFuseFaceDetailBinding.inflate(inflater)
    }

    override fun onDestroyView() {
        mPulseSet?.cancel()
        mBlinkSet?.cancel()
        // The ad is released with the view. Clearing mDetail makes a recreated view load again by
        // the pending id instead of rebinding the old detail.
        rewardAd?.destroy()
        mDetail = null
        super.onDestroyView()
    }

    /** 设置视频详情或ID */
    fun setDetailOrId(templateId: String?, detail: VideoDetailResponse?) {
        // A detail takes priority, and the id is then not stored. An empty id keeps any earlier
        // pending id. Calls take effect only if made before initData runs.
        if (detail != null) {
            mDetail = detail
            return
        }
        if (StringUtils2.isNotNullOrEmpty(templateId)) {
            mPendingTemplateId = templateId
        }
    }

    companion object Factory {
        fun newInstance(
            categoryName: String?,
            templateSource: Int,
            templateIndex: Int,
        ): FuseFaceDetailFragment {
            // Arguments survive fragment recreation through the framework, unlike values from
            // setDetailOrId, which live only in fields.
            return FuseFaceDetailFragment().apply {
                arguments = Bundle().apply {
                    putInt(StringDecoder.decode("", ""), templateSource)
                    putString(StringDecoder.decode("", ""), categoryName)
                    putInt(StringDecoder.decode("", ""), templateIndex)
                }
            }
        }
    }
}
