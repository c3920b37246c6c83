/*
 * Shows one face template's detail screen and takes the user from preview to the making page.
 * initView registers observers and asks the view model for the detail. bindVideoDetail then fills
 * the cover, author and collect icon, and starts the preview player, whose play auth comes back
 * through playVideo. A tap on make goes through checkUnlockAndMake, which picks direct making, a
 * reward ad (loadRewardAd, showAdOrLoading, checkRewardAdThenMake) or an unlock page. Several
 * pieces of state are shared across these callbacks: adState, adLoaded, the dialog fields, and the
 * view model's unlockedByAd and imagePaths. onActivityResult continues each flow after the picker
 * and unlock screens return.
 */
package com.quaronia.finevideo.module.detail.face

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.aliyun.vodplayer.media.AliyunPlayAuth
import com.aliyun.vodplayer.media.IAliyunVodPlayer
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBFragment
import com.quaronia.finevideo.common.ad.AdState
import com.quaronia.finevideo.databinding.FragmentFaceDetailBinding
import com.quaronia.finevideo.http.bean.PlayResponse
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import com.quaronia.finevideo.module.adhelper.NiceTempAdHelper
import com.quaronia.finevideo.module.adloading.TemplateAdLoadingAnimationDialog
import com.quaronia.finevideo.module.detail.face.adapter.SelectedLocalFaceAdapter
import com.quaronia.finevideo.module.detail.face.remain.FaceDetailRemainDialog
import com.quaronia.finevideo.module.detail.face.vm.FaceDetailVM
import com.quaronia.finevideo.module.making.TemplateMakingActivity
import com.quaronia.finevideo.module.making.VipOrAdUnLockPageActivity
import com.quaronia.finevideo.module.newuser.NewUserCashActivityMgr
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.module.videoeffect.aiface.AIFacePreviewRemoveImgDialog
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.ui.activity.SelectMaterialActivity
import com.quaronia.finevideo.ui.activity.VipActivity
import com.quaronia.finevideo.utils.FileUtils
import io.reactivex.disposables.Disposable
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AdContainerConfig
import unnamed.AdError
import unnamed.AdFocusedUserManager
import unnamed.AdListener2
import unnamed.AdSwitch
import unnamed.AdManager
import unnamed.AdRequest
import unnamed.AdStateHolder
import com.bumptech.glide.request.target.SimpleTarget
import unnamed.CachedFileItem
import unnamed.ChannelManager
import unnamed.ClickUtils
import unnamed.DimensionsCallback
import unnamed.DrawableTransitionBuilder
import unnamed.EventBus
import unnamed.EventMessage
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import unnamed.ScreenUtils
import unnamed.ImageLoader
import unnamed.Logger2
import unnamed.PermissionHelper
import unnamed.SchedulerTransformer
import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.TipViewFactory
import unnamed.TipManager
import unnamed.ToastUtils2
import com.bumptech.glide.request.transition.Transition
import unnamed.UserSessionManager
import unnamed.VideoEffectTracker
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation

/**
 * Serves as the click listener for its own buttons and as the item, long-click and child-click
 * listener for the selected-face adapter, so all of those callbacks arrive here.
 */
class FaceDetailFragment : BaseVBFragment<FragmentFaceDetailBinding, FaceDetailVM>(),
    View.OnClickListener, BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.OnItemLongClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Whenever the face list is not empty, position 0 holds a placeholder "add" item, so adapter
     * position n is face list entry n-1.
     */
    private val selectedAdapter by lazy {
        SelectedLocalFaceAdapter()
    }
    /**
     * Holds at most one dialog at a time. showAdLoadingDialog dismisses any previous one first,
     * and dismissAdLoading clears the field.
     */
    private var adLoadingDialog: TemplateAdLoadingAnimationDialog? = null
    /**
     * Replaced on every loadRewardAd call, after the previous instance has been destroyed.
     */
    private var rewardAd: AdManager? = null

    // Set when the ad should be shown as soon as it finishes loading
    private var adLoaded = false
    /**
     * While this is non-null, the user is in the upload flow. onFaceListChanged then treats a new
     * face as the trigger to close both dialogs and continue to checkUnlockAndMake.
     */
    private var uploadPhotoDialog: FaceDetailUploadPhotoDialog? = null
    private var addPortraitDialog: FaceDetailAddPortraitDialog? = null
    /**
     * Disposed in onDestroyView.
     */
    private var subscription: Disposable? = null
    /**
     * Tracks the reward ad's lifecycle (PREPARING, LOADING, LOADED, SHOWED, CLOSED, failures) and
     * a separate skipped flag. showAdOrLoading and checkRewardAdThenMake make their decisions from
     * it.
     */
    private var adState = AdStateHolder()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentFaceDetailBinding {
        return FragmentFaceDetailBinding.inflate(inflater)
    }

    /**
     * Copies two arguments into the view model and requests the detail and the preview count. It
     * then wires the click listeners, subscribes to the event bus and registers one observer for
     * each view-model stream.
     */
    override fun initView(savedInstanceState: Bundle?) {
        UserSessionManager.loadVipFromCache()
        viewModel.detailId = arguments?.getString(StringDecoder.decode("", ""))
        viewModel.selectedPath = arguments?.getString(StringDecoder.decode("", ""))
        viewModel.getDetail()
        viewModel.addPreviewNum()
        selectedAdapter.onItemClickListener = this
        selectedAdapter.onItemLongClickListener = this
        selectedAdapter.onItemChildClickListener = this
        binding.rvSelectedMaterial.adapter = selectedAdapter
        binding.ivBack.setOnClickListener(this)
        binding.ivCollect.setOnClickListener(this)
        binding.flBtnMake.setOnClickListener(this)
        binding.llFaceListManage.setOnClickListener(this)
        binding.ivBtnMake.setOnClickListener(this)
        // Events pass through SchedulerTransformer before handleEvent sees them. The subscription
        // is disposed in onDestroyView.
        subscription = EventBus.instance.toObservable(EventMessage::class.java)
            .compose(SchedulerTransformer())
            .subscribe(::handleEvent)

        viewModel.detailLiveData.observe(this, ::onVideoDetailChanged)
        viewModel.playAuthLiveData.observe(this, ::playVideo)
        viewModel.collectResult.observe(this, ::onCollectChanged)
        viewModel.localFacesLiveData.observe(this, ::onFaceListChanged)
        viewModel.faceSelectionLiveData.observe(this, ::onDualFaceModeChanged)
        viewModel.faceDescriptionsLiveData.observe(this, ::showDualFaceExamples)
        viewModel.collectPromptLiveData.observe(this, ::showRemainDialog)
    }

    /**
     * Code 20001 stops playback and blocks restarts, but only after the detail has loaded. Code
     * 20002 resumes playback only when its String payload equals this page's detailId. For
     * example, a payload of "A" on the page for "A" resumes, while "B" is ignored.
     */
    private fun handleEvent(ex: EventMessage<*>) {
        if (ex.code == 20001 && viewModel.videoDetail != null) {
            binding.cvvVideo.pause()
            binding.cvvVideo.setCanPlay(false)
        } else if (ex.code == 20002 && ex.data != null && ex.data is String) {
            val detailId = ex.data as String
            if (detailId == viewModel.detailId) {
                binding.cvvVideo.play()
                binding.cvvVideo.setCanPlay(true)
            }
        }
    }

    /**
     * A null response is ignored. bindVideoDetail reads viewModel.videoDetail itself rather than
     * the value passed in.
     */
    private fun onVideoDetailChanged(response: VideoDetailResponse?) {
        if (response != null) {
            bindVideoDetail()
        }
    }

    /**
     * Builds the play auth from the loaded detail's videoId and the returned auth token. Autoplay
     * follows showHint, which onResume sets to true and onPause sets to false, so an auth that
     * arrives while the page is paused does not start playback.
     */
    private fun playVideo(playResponse: PlayResponse) {
        val listener = AliyunPlayAuth.AliyunPlayAuthBuilder()
        listener.setVid(viewModel.videoDetail?.videoId!!)
        listener.setPlayAuth(playResponse.playAuth)
        binding.cvvVideo.setAutoPlay(viewModel.showHint)
        binding.cvvVideo.setPlayAuth(listener.build())
        val videoTrackInfo = VideoEffectTracker.getTrackInfo()
        videoTrackInfo?.let {
            VideoEffectTracker.track(StringDecoder.decode("", ""), videoTrackInfo)
        }
    }

    /**
     * Runs in two stages: first it stores fresh tracking info and sends an event, then it binds
     * the UI. The contentEvent label depends only on whether templateType is 1. In the extra text,
     * source falls back to empty, but selectedPath is concatenated as is. For example, "Hot" and
     * "Smile" give "Hot-Smile", while a null path gives "null-Smile".
     */
    fun bindVideoDetail() {
        viewModel.videoDetail?.let {
            val templateLockType = it.templateLockType
            val contentEvent = if (it.templateType == 1) {
                StringDecoder.decode("", "")
            } else {
                StringDecoder.decode("", "")
            }
            val source = viewModel.selectedPath ?: ""
            val where = it.name
            val extra = viewModel.selectedPath + "-" + it.name
            val toWhere = it.id
            val tipText = viewModel.getStatusText()
            VideoEffectTracker.setTrackInfo(
                VideoEffectTrackInfo(
                    templateLockType,
                    contentEvent,
                    source,
                    where,
                    extra,
                    toWhere,
                    tipText
                )
            )
            VideoEffectTracker.getTrackInfo()?.let { info ->
                VideoEffectTracker.track(StringDecoder.decode("", ""), info)
            }
        }

        // UI binding. An empty avatar URL falls back to the launcher icon, and an empty nickname
        // falls back to the app name.
        viewModel.videoDetail?.apply {
            if (StringUtils2.isNotEmpty(this.userAvatarUrl)) {
                ImageLoader.loadCircleWithError(
                    requireContext(),
                    this.userAvatarUrl,
                    binding.ivAvatar,
                    R.mipmap.ic_mine_default_avatar,
                    R.mipmap.ic_mine_default_avatar
                )
            } else {
                ImageLoader.loadLauncherIcon(requireContext(), binding.ivAvatar)
            }
            binding.tvNickname.text = if (StringUtils2.isNotEmpty(userNickname)) {
                userNickname
            } else {
                getString(R.string.app_name)
            }

            binding.ivCollect.setImageResource(if (viewModel.collected) R.mipmap.ic_face_detail_collected else R.mipmap.ic_face_detail_uncollect)

            ImageLoader.loadWebpOrDefault(
                requireContext(),
                0,
                coverUrl,
                coverGifUrl,
                binding.ivCover
            )


            // 刷新时重新计算封面图的最新尺寸
            loadCoverSize()

            // Only a valid face template gets the player set up and a play auth requested. For any
            // other template the cover stays visible.
            if (viewModel.isFaceTemplateValid()) {
                binding.cvvVideo.setMuteMode(false)
                binding.cvvVideo.setMVideoSizeListener(object : DimensionsCallback {
                    override fun onDimensionsChanged(width: Int, height: Int) {
                        viewModel.resolution = Pair(width, height)
                    }

                })
                binding.cvvVideo.setupPlayer(
                    true,
                    FileUtils.getCachePath(),
                    3600,
                    50L
                )
                binding.cvvVideo.setVideoScalingMode(
                    IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
                )
                // Keeps the static cover on screen until the first video frame renders, so no
                // black frame shows in between.
                binding.cvvVideo.setOnFirstFrameStartListener {
                    binding.ivCover.isVisible = false
                }
                // The auth result returns through playAuthLiveData to playVideo.
                viewModel.getAliyunPlayAuth()
            } else {
                if (requireActivity() is FaceDetailActivity) {
                }
            }
            binding.ivCollect.isVisible = true
            binding.llUserInfo.isVisible = true
            // The ad icon appears only for lockType 1.
            binding.ivIconAd.isVisible = this.lockType == 1
            // Preloads the reward ad early, so that by the time make is tapped, showAdOrLoading
            // may find it already LOADED.
            if (viewModel.isBlockedByLockType(this.lockType) || this.lockType == 1) {
                loadRewardAd()
            }
            playMakeGuideAnimation()
            var resId = R.mipmap.anim_bg_fragment_face_detail_btn_make_text_same
            // Lock types 1 and 2 swap both the button label and the animated button image.
            if (this.lockType == 1 || this.lockType == 2) {
                binding.tvBtnMake.text = StringDecoder.decode("", "")
                resId = R.mipmap.anim_bg_fragment_face_detail_btn_make_text_free
            }
            // A zero-radius rounded-corners transform is applied twice: once for static drawables,
            // and once through WebpDrawableTransformation so animated WebP frames get the same
            // transform.
            val imageLoadListener = RoundedCornersTransformation(ScreenUtils.dpToPx(0f), 0)
            Glide.with(requireContext())
                .load(resId)
                .transition(DrawableTransitionBuilder.withPlaceholderId(300))
                .placeholder(R.mipmap.img_placeholder)
                .optionalTransform(imageLoadListener)
                .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(imageLoadListener))
                .into(binding.ivBtnMake)
        }
    }

    /**
     * Prefers the GIF cover when its URL is non-empty. The image is decoded as a bitmap only to
     * record its pixel size. For example, a 720×1280 image sets resolution to Pair(720, 1280).
     */
    fun loadCoverSize() {
        viewModel.videoDetail?.apply {
            val coverUrl =
                if (StringUtils2.isEmpty(this.coverGifUrl)) this.coverUrl else this.coverGifUrl
            Glide.with(requireContext()).asBitmap().load(coverUrl)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        viewModel.resolution = Pair(resource.width, resource.height)
                    }
                })
        }
    }

    /**
     * Does nothing on false. On true, the icon and toast follow viewModel.collected, only a
     * collect sends a tracking event, and event 10017 is posted either way.
     */
    private fun onCollectChanged(isCollect: Boolean) {
        if (isCollect) {
            binding.ivCollect.setImageResource(if (viewModel.collected) R.mipmap.ic_face_detail_collected else R.mipmap.ic_face_detail_uncollect)
            if (viewModel.collected) {
                ToastUtils2.showToast(
                    StringDecoder.decode("", ""),
                    requireContext()
                )
                viewModel.trackEvent(StringDecoder.decode("", ""))
            } else {
                ToastUtils2.showToast(
                    StringDecoder.decode("", ""),
                    requireContext()
                )
            }
            EventBus.instance.post(EventMessage<String>(10017))
        }
    }

    /**
     * An empty list clears the selected face, hides the strip and puts the adapter into its empty
     * state. A non-empty list is prepended with the placeholder item (id -1, empty path) and its
     * first real face is selected. If the upload dialog is open, this new face ends that flow:
     * both dialogs are closed and the make check runs again.
     */
    private fun onFaceListChanged(list: List<CachedFileItem>) {
        val data = arrayListOf<CachedFileItem>()
        if (list.isEmpty()) {
            viewModel.selectedLocalFace = null
            binding.nsvSelectedFaceContainer.visibility = View.INVISIBLE
            binding.llFaceListManage.isVisible = false
            selectedAdapter.setEmpty(true)
        } else {
            // The first item is the "add" entry
            data.add(CachedFileItem(-1L, "", 0L))
            data.addAll(list)
            selectedAdapter.setNewData(data)
            viewModel.selectedLocalFace = list[0]
            binding.nsvSelectedFaceContainer.visibility = View.VISIBLE
            binding.llFaceListManage.isVisible = true
            if (uploadPhotoDialog != null) {
                addPortraitDialog?.dismiss()
                uploadPhotoDialog?.dismiss()
                addPortraitDialog = null
                uploadPhotoDialog = null
                checkUnlockAndMake()
            }
        }
    }

    /**
     * The flag's value is not read; every emission switches to the dual-face layout.
     */
    private fun onDualFaceModeChanged(dualMode: Boolean) {
        showDualFaceContainer()
    }

    /**
     * Hides the single-face strip and its manage button. Each avatar opens the picker with its own
     * request code: 1032 fills the first slot and 1033 the second in onActivityResult. Calling
     * this again replaces the listeners.
     */
    private fun showDualFaceContainer() {
        binding.rvSelectedMaterial.visibility = View.GONE
        binding.llFaceListManage.visibility = View.GONE
        binding.clDualFaceContainer.visibility = View.VISIBLE
        binding.ivDualFaceUser0.setOnClickListener {
            selectMaterial(1032)
        }
        binding.ivDualFaceUser1.setOnClickListener {
            selectMaterial(1033)
        }
    }

    /**
     * Needs at least two descriptions. Only the first two are shown, and shorter lists leave the
     * examples untouched.
     */
    private fun showDualFaceExamples(faceDescriptions: List<String>) {
        if (faceDescriptions.size < 2) {
            return
        }
        ImageLoader.loadCircleWithBorder(
            requireContext(),
            faceDescriptions[0],
            binding.ivDualFaceExample0,
            2f,
            Color.parseColor(StringDecoder.decode("", ""))
        )

        ImageLoader.loadCircleWithBorder(
            requireContext(),
            faceDescriptions[1],
            binding.ivDualFaceExample1,
            2f,
            Color.parseColor(StringDecoder.decode("", ""))
        )
    }

    /**
     * The parameter is not read. The dialog's callback leads into the add-portrait dialog.
     */
    private fun showRemainDialog(isHideAnim: Boolean) {
        FaceDetailRemainDialog(requireActivity(), { showAddPortraitDialog() }).show()
    }

    /**
     * Every tap is ignored until the detail has loaded, and repeated fast taps are ignored too.
     * The back button finishes the activity only when canShowCollectPrompt is false.
     */
    override fun onClick(v: View?) {
        if (viewModel.videoDetail == null || ClickUtils.isFastClick()) {
            return
        }
        when (v?.id) {
            com.obbetor.camera.R.id.iv_back -> {
                viewModel.trackEvent(StringDecoder.decode("", ""))
                if (!viewModel.canShowCollectPrompt()) {
                    requireActivity().finish()
                }
            }

            R.id.iv_collect -> {
                viewModel.updateCollectStatus()
                VideoEffectTracker.getTrackInfo()?.let {
                    VideoEffectTracker.track(StringDecoder.decode("", ""), it, null)
                }
            }

            // Marks the view model as locked and counts the click. With a usable face file it goes
            // straight to the unlock check. A multi-face template without files only shows a
            // toast. Otherwise, VIP users and users who need no unlock get the add-portrait
            // dialog, and everyone else gets the unlock page. The trailing tracking call is
            // reached only in that last case, because the first two branches return.
            binding.flBtnMake.id, binding.ivBtnMake.id -> {
                viewModel.locked = true
                viewModel.addClickMakeNum()
                VideoEffectTracker.getTrackInfo()?.let {
                    VideoEffectTracker.track(StringDecoder.decode("", ""), it, null)
                }
                if (viewModel.isFaceFileAvailable()) {
                    checkUnlockAndMake()
                    return
                } else if (viewModel.isMultiFaceTemplate()) {
                    ToastUtils2.showToast(
                        StringDecoder.decode("", ""),
                        requireContext()
                    )
                    return
                } else {
                    if (UserSessionManager.isVip()) {
                        showAddPortraitDialog()
                    } else {
                        if (viewModel.isUnlockRequired()) {
                            VipOrAdUnLockPageActivity.startWithDetail(
                                requireActivity(),
                                viewModel.videoDetail!!,
                                VideoEffectTracker.getTrackInfo(),
                                true
                            )
                        } else {
                            showAddPortraitDialog()
                        }
                    }
                }
                VideoEffectTracker.getTrackInfo()?.let {
                    VideoEffectTracker.track(StringDecoder.decode("", ""), it, null)
                }
            }

            binding.llFaceListManage.id -> {
                selectedAdapter.toggleEditMode()
            }
        }
    }

    /**
     * Position 0 is the placeholder add item and opens the upload dialog. Any other position
     * becomes the selection, which is mirrored into the view model.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (position == 0) {
            showUploadPhotoDialog()
            VideoEffectTracker.getTrackInfo()?.let {
                VideoEffectTracker.track(StringDecoder.decode("", ""), it, null)
            }
        } else {
            selectedAdapter.selectAt(position)
            viewModel.selectedLocalFace = selectedAdapter.selectedItem
        }
    }

    /**
     * The face is looked up by the long-pressed position only when the popup's remove button is
     * tapped, so nothing is deleted without confirmation. Returning true marks the long press as
     * handled.
     */
    override fun onItemLongClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ): Boolean {
        val removeClick = View.OnClickListener {
            val item = adapter?.getItem(position)
            if (item != null && item is CachedFileItem) {
                viewModel.deleteLocalFace(item)
            }
        }
        AIFacePreviewRemoveImgDialog(requireContext(), removeClick).showPopupWindow()
        return true
    }


    /**
     * Clearing showHint stops a late play auth from autoplaying, and setCanPlay(false) blocks
     * restarts until onResume. The player is touched only once the detail exists.
     */
    override fun onPause() {
        super.onPause()
        viewModel.showHint = false
        viewModel.videoDetail?.also {
            if (binding.cvvVideo.isPlaying) {
                binding.cvvVideo.pause()
            }
            binding.cvvVideo.setCanPlay(false)
        }
    }

    /**
     * Mirrors onPause: it allows autoplay again and resumes the player once the detail exists.
     */
    override fun onResume() {
        super.onResume()
        viewModel.showHint = true
        viewModel.videoDetail?.also {
            binding.cvvVideo.resume()
            binding.cvvVideo.setCanPlay(true)
        }
    }

    /**
     * If the ad is LOADED, it opens the loading dialog with the limit enabled and shows the ad
     * from the dialog's callback. In any other state it sets adLoaded, so onAdLoaded shows the ad
     * as soon as it arrives. LOADING only shows a wait toast. Every other state (failed, closed,
     * shown, preparing) starts a fresh load.
     */
    private fun showAdOrLoading() {
        rewardAd?.prepareShow()
        if (adState.state == AdState.LOADED) {
            showAdLoadingDialog(true) {
                rewardAd?.show(context as Activity)
            }
        } else {
            adLoaded = true
            showAdLoadingDialog()
            val tips = if (adState.state == AdState.LOADING) {
                requireContext().getString(R.string.loading_plz_wait)
            } else {
                val failedTips = requireContext().getString(R.string.ad_load_failed_reloading_plz_wait)
                loadRewardAd()
                failedTips
            }
            ToastUtils2.showToast(tips, requireContext())
        }
    }

    /**
     * Passes enableLimit through to the dialog's dismiss and clears the field, so a later call
     * does nothing.
     */
    private fun dismissAdLoading(enableLimit: Boolean) {
        adLoadingDialog?.dismiss(enableLimit)
        adLoadingDialog = null
    }

    /**
     * cycle is forwarded to the dialog. The album choice opens the picker with the default request
     * code 1028. The camera choice asks for permissions and then goes straight to the making page.
     * Closing clears the field, which stops onFaceListChanged from resuming the make flow.
     */
    private fun showUploadPhotoDialog(cycle: Boolean = false) {
        viewModel.trackEvent(StringDecoder.decode("", ""))
        uploadPhotoDialog = FaceDetailUploadPhotoDialog(
            requireContext(),
            object : FaceDetailUploadPhotoDialog.Listener {
                override fun onSelectFromAlbum() {
                    viewModel.trackEvent(StringDecoder.decode("", ""))
                    selectMaterial()
                }

                override fun onTakePhoto() {
                    lifecycleScope.launch {
                        if (!checkCameraPermission()) {
                            return@launch
                        }
                        gotoMakingPage()
                    }
                }

                override fun onClose() {
                    viewModel.trackEvent(StringDecoder.decode("", ""))
                    uploadPhotoDialog = null
                }

            },
            cycle
        )
        uploadPhotoDialog?.showPopupWindow()
    }

    /**
     * Turns PermissionHelper's grant and deny callbacks into a suspend result of true or false.
     * The caller stays suspended until one of the callbacks resumes it.
     */
    internal suspend fun checkCameraPermission(): Boolean = suspendCoroutine { continuation ->
        PermissionHelper.requestPermissions(
            requireActivity(),
            listOf(StringDecoder.decode("", ""), StringDecoder.decode("", "")),
            StringDecoder.decode("", ""),
            { continuation.resume(true) },
            { continuation.resume(false) },
            true
        )
    }

    /**
     * Single-permission form used by selectMaterial before it opens the picker.
     */
    private suspend fun checkPermission(): Boolean = suspendCoroutine { continuation ->
        PermissionHelper.requestPermissions(
            requireActivity(),
            listOf(StringDecoder.decode("", "")),
            StringDecoder.decode("", ""),
            { continuation.resume(true) },
            { continuation.resume(false) },
            true
        )
    }

    /**
     * Reached from the make button, the remain dialog and request 1041. Add opens the upload
     * dialog with cycle set, and closing clears the field.
     */
    internal fun showAddPortraitDialog() {
        viewModel.trackEvent(StringDecoder.decode("", ""))
        addPortraitDialog = FaceDetailAddPortraitDialog(
            requireContext(),
            object : FaceDetailAddPortraitDialog.Listener {
                override fun onAdd() {
                    viewModel.trackEvent(StringDecoder.decode("", ""))
                    showUploadPhotoDialog(true)
                }

                override fun onClose() {
                    viewModel.trackEvent(StringDecoder.decode("", ""))
                    addPortraitDialog = null
                }
            }
        )
        addPortraitDialog?.showPopupWindow()
    }

    /**
     * Runs in lifecycleScope. An empty info JSON shows a toast instead of navigating. The last
     * flag is true only when the ad unlock has not been consumed and unlockedByAd is set.
     * unlockedByAd is cleared in both branches, so one ad unlock covers one attempt. For example,
     * consumed=false and unlockedByAd=true pass true, and the field is then false.
     */
    internal fun gotoMakingPage() {
        lifecycleScope.launch {
            val templateInfoJson = viewModel.buildFaceMakingInfoJson()
            if (StringUtils2.isNotEmpty(templateInfoJson)) {
                TemplateMakingActivity.start(
                    requireActivity(), templateInfoJson, viewModel.isFaceTemplateValid(),
                    viewModel.adUnlockConsumed, !viewModel.adUnlockConsumed && viewModel.unlockedByAd
                )
            } else {
                ToastUtils2.showToast(StringDecoder.decode("", ""), requireContext())
            }
            viewModel.unlockedByAd = false
            VideoEffectTracker.getTrackInfo()?.let {
                VideoEffectTracker.track(StringDecoder.decode("", ""), it, null)
            }
        }

    }


    /**
     * Uses the same check as the back button in onClick, which finishes the activity only when it
     * returns false.
     */
    override fun onBackPressed(): Boolean {
        return viewModel.canShowCollectPrompt()
    }

    /**
     * Only the remove icon's id is handled, and it deletes the CachedFileItem at that position.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view?.id) {
            R.id.iv_remove -> {
                val item = adapter?.getItem(position)
                if (item != null && item is CachedFileItem) {
                    viewModel.deleteLocalFace(item)
                }
            }
        }
    }

    /**
     * VIP status, free material quota or an earlier ad unlock each skip the lock check. Otherwise
     * lockType decides: 0 makes directly, and 1 always goes through the reward ad. Types 2 and 4
     * first try tryUnlockByWatchAd; if that fails, 2 opens the unlock page and 4 opens the VIP
     * page with request 1039. A null or any other lockType does nothing. For example, lockType 4
     * with no ad allowance leads to VipActivity, and its RESULT_OK returns into gotoMakingPage.
     */
    private fun checkUnlockAndMake() {
        if (UserSessionManager.isVipActive() || viewModel.hasFreeMaterialQuota() || viewModel.unlockedByAd || UserSessionManager.isVip()) {
            gotoMakingPage()
            return
        }
        when (viewModel.videoDetail?.lockType) {
            0 -> {
                gotoMakingPage()
            }

            4 -> {
                viewModel.videoDetail?.also {
                    if (viewModel.tryUnlockByWatchAd()) {
                        showAdOrLoading()
                    } else {
                        VipActivity.startWithVideoDetail(
                            requireActivity(),
                            it,
                            1039,
                            "",
                            ""
                        )
                    }
                } ?: let {
                    ToastUtils2.showToast(StringDecoder.decode("", ""), requireContext())
                }
            }

            1 -> {
                showAdOrLoading()
            }

            2 -> {
                viewModel.videoDetail?.also {
                    if (viewModel.tryUnlockByWatchAd()) {
                        showAdOrLoading()
                    } else {
                        VipOrAdUnLockPageActivity.startWithDetail(
                            requireActivity(),
                            it,
                            VideoEffectTracker.getTrackInfo()
                        )
                    }
                } ?: let {
                    ToastUtils2.showToast(StringDecoder.decode("", ""), requireContext())
                }
            }

            else -> {}
        }
    }


    /**
     * Destroys the previous ad, moves the state through PREPARING to LOADING, then loads. The
     * callbacks drive the rest of the flow: the ad is shown on load only when adLoaded was set by
     * showAdOrLoading, and closing the ad goes through checkRewardAdThenMake.
     */
    private fun loadRewardAd() {
        rewardAd?.destroy()
        adState.setState(AdState.PREPARING)
        val container = AdContainerConfig()
        rewardAd = AdManager(
            context, AdRequest(AdProductIdConst.COMMON_VIDEO_AD), container,
            object : AdListener2 {
                // The state is recorded as LOADED even when nobody is waiting, so a later
                // showAdOrLoading can show the ad at once.
                override fun onAdLoaded() {
                    adState.setState(AdState.LOADED)
                    if (!adLoaded) {
                        return
                    }
                    adLoaded = false
                    dismissAdLoading(true)
                    rewardAd?.show(requireActivity())
                }

                // Only the loading dialog is dismissed here; adState is not changed.
                override fun onAdError(errorMsg: AdError?) {
                    dismissAdLoading(false)
                }

                override fun onAdShowed() {
                    adState.setState(AdState.SHOWED)
                    showAdCenterTip()
                    showAdHeaderRewardTip()
                    showInteractiveAd()
                }

                // Records CLOSED before deciding, then removes both tips whatever the outcome.
                override fun onAdClosed() {
                    adState.setState(AdState.CLOSED)
                    checkRewardAdThenMake()
                    showAdCenterTip(true)
                    showAdHeaderRewardTip(true)
                }

                // Marks the load as failed, so the next showAdOrLoading starts a reload. The toast
                // is not shown for the special channel group.
                override fun onAdFailed(errorCode: String?) {
                    adState.setState(AdState.LOAD_FAILED)
                    dismissAdLoading(false)
                    Logger2.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    if (!ChannelManager.isSpecialChannelGroup()) {
                        ToastUtils.showShort(StringDecoder.decode("", ""))
                    }
                }

                // Both this and onRewardEarned record VIDEO_FINISHED and remove the tips.
                override fun onVideoFinished() {
                    adState.setState(AdState.VIDEO_FINISHED)
                    showAdCenterTip(true)
                    showAdHeaderRewardTip(true)
                }

                // Kept separate from the state and read by checkRewardAdThenMake after the ad
                // closes.
                override fun onSkippedVideo() {
                    adState.setSkipped(true)
                }

                override fun onRewardEarned() {
                    adState.setState(AdState.VIDEO_FINISHED)
                    showAdCenterTip(true)
                    showAdHeaderRewardTip(true)
                }

                override fun onAdShowFailed() {
                    ToastUtils.showShort(StringDecoder.decode("", ""))
                    adState.setState(AdState.SHOW_FAILED)
                    showAdCenterTip(true)
                    showAdHeaderRewardTip(true)
                }

                override fun onAdDismissed() {
                    showAdHeaderRewardTip(true)
                }
            })
        adState.setState(AdState.LOADING)

        rewardAd?.load()
        Logger2.log(TAG, StringDecoder.decode("", ""))
    }

    /**
     * Blocks making only when the ad reports no reward and the skip flag is set; in that case it
     * shows a toast and preloads another ad. With a reward, or with no reward and no skip, it goes
     * to the making page.
     */
    private fun checkRewardAdThenMake() {
        val rewardVerified = rewardAd?.getAdInfo()?.isReward() == true
        if (!rewardVerified && adState.isSkipped()) {
            Logger2.log(TAG, StringDecoder.decode("", ""))
            val tips = getString(R.string.ad_has_not_watch_finished_cannot_use)
            ToastUtils2.showToast(tips, requireContext())
            loadRewardAd()
        } else {
            gotoMakingPage()
        }
    }

    /**
     * Closes any existing loading dialog first. The callback is passed to the dialog, and
     * showAdOrLoading uses it to show an already loaded ad.
     */
    private fun showAdLoadingDialog(enableLimit: Boolean = false, cd: () -> Unit = {}) {
        dismissAdLoading(false)
        adLoadingDialog = TemplateAdLoadingAnimationDialog(requireContext(), enableLimit, cd)
        adLoadingDialog?.showPopupWindow()
    }

    /**
     * Runs only when isVipAndFlagSet is true, and is anchored to the current top activity rather
     * than this fragment's activity.
     */
    private fun showInteractiveAd() {
        if (!UserSessionManager.isVipAndFlagSet()) {
            return
        }
        val topActivity = ActivityUtils.getTopActivity()
        val adHelper = NiceTempAdHelper(topActivity, StringDecoder.decode("", ""))
        Logger2.log(StringDecoder.decode("", ""), StringDecoder.decode("", "") + topActivity)
        adHelper.showAd()
    }


    /**
     * Gated by AdSwitch. The tag is the class's simple name plus a fixed suffix, so the same tag
     * both adds and removes the tip.
     */
    private fun showAdHeaderRewardTip(closeTip: Boolean = false) {
        if (!AdSwitch.isHeaderTipEnabled()) {
            return
        }
        lifecycleScope.launch {
            val tag = this@FaceDetailFragment.javaClass.simpleName + StringDecoder.decode("", "")
            if (closeTip) {
                TipManager.removeTip(tag)
            } else {
                TipManager.showHeaderTip(tag)
            }
        }
    }

    /**
     * Without close, the tip is added and removed again after 5000 ms. The delayed removal runs
     * only while lifecycleScope is still active. The view is inflated from the top activity.
     */
    private fun showAdCenterTip(close: Boolean = false) {
        val tipText = StringDecoder.decode("", "")
        lifecycleScope.launch {
            val tag = this@FaceDetailFragment.javaClass.simpleName + StringDecoder.decode("", "")
            if (close) {
                TipManager.removeTip(tag)
            } else {
                val layoutParams = TipViewFactory.createLayoutParams(requireContext())
                val view =
                    TipViewFactory.createTipView(LayoutInflater.from(ActivityUtils.getTopActivity()), tipText)
                TipManager.addTip(tag, view, layoutParams)

                delay(5_000)
                TipManager.removeTip(tag)
            }
        }
    }

    /**
     * Every result is dropped once the page is no longer alive.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (!isPageAlive()) {
            return
        }
        when (requestCode) {
            // Album pick with RESULT_OK selects position 1, the first real face after the
            // placeholder add item.
            1028 -> {
                if (resultCode != Activity.RESULT_OK) {
                    return
                }
                // 设置使用中的状态
                selectedAdapter.selectAt(1)
            }

            // The second dual-face slot needs a LocalFile extra with a non-empty path. It stops
            // and hides the slot's animation view, shows the replace icon and the photo, and
            // updates only the second element of imagePaths. For example, (a, b) with path c
            // becomes (a, c).
            1033 -> {
                if (data == null) {
                    return
                }
                if (!data.hasExtra(StringDecoder.decode("", ""))) {
                    return
                }
                val localFile =
                    data.getSerializableExtra(StringDecoder.decode("", "")) as LocalFile
                if (StringUtils2.isEmpty(localFile.path)) {
                    return
                }
                binding.ivDualFaceReplaceIcon1.visibility = View.VISIBLE
                if (binding.lavDualFaceUser1.visibility == View.VISIBLE) {
                    binding.lavDualFaceUser1.cancelAnimation()
                    binding.lavDualFaceUser1.visibility = View.GONE
                }
                ImageLoader.loadCircleWithBorder(
                    requireContext(),
                    localFile.path,
                    binding.ivDualFaceUser1,
                    2f,
                    Color.parseColor(
                        StringDecoder.decode("", "")
                    )
                )
                viewModel.imagePaths = Pair(viewModel.imagePaths.first, localFile.path)
            }

            // A true extra finishes the host activity. unlockedByAd becomes false for RESULT_OK
            // and true for any other result code.
            1040 -> {
                if (data?.getBooleanExtra(StringDecoder.decode("", ""), false) == true) {
                    requireActivity().finish()
                }
                viewModel.unlockedByAd = resultCode != Activity.RESULT_OK
            }

            // Needs RESULT_OK and at least one of the two flags. The VIP flag also updates the
            // track info and picks the event name. With a face ready it makes right away;
            // otherwise it records the unlock and asks for a portrait, so the later make is not
            // gated again.
            1041 -> {
                if (resultCode != Activity.RESULT_OK) {
                    return
                }
                val isVip = data?.getBooleanExtra(StringDecoder.decode("", ""), false) ?: false
                val unlocked =
                    data?.getBooleanExtra(StringDecoder.decode("", ""), false)
                        ?: false
                if (!isVip && !unlocked) {
                    return
                }
                if (isVip) {
                    VideoEffectTracker.getTrackInfo()
                        ?.videoAdLockType = StringDecoder.decode("", "")
                }
                val eventName = if (isVip) {
                    StringDecoder.decode("", "")
                } else {
                    StringDecoder.decode("", "")
                }
                VideoEffectTracker.getTrackInfo()?.let {
                    VideoEffectTracker.track(eventName, it, null)
                }
                if (viewModel.isFaceFileAvailable()) {
                    gotoMakingPage()
                } else {
                    viewModel.unlockedByAd = true
                    showAddPortraitDialog()
                }
            }

            // VipActivity was started with 1039 from checkUnlockAndMake; success goes straight to
            // making.
            1039 -> {
                if (resultCode != Activity.RESULT_OK) {
                    return
                }
                gotoMakingPage()
            }

            // Same as the 1033 branch, but for the first slot: only imagePaths.first is replaced.
            1032 -> {
                if (data == null) {
                    return
                }
                if (!data.hasExtra(StringDecoder.decode("", ""))) {
                    return
                }
                val localFile =
                    data.getSerializableExtra(StringDecoder.decode("", "")) as LocalFile
                if (StringUtils2.isEmpty(localFile.path)) {
                    return
                }
                binding.ivDualFaceReplaceIcon0.visibility = View.VISIBLE
                if (binding.lavDualFaceUser0.visibility == View.VISIBLE) {
                    binding.lavDualFaceUser0.cancelAnimation()
                    binding.lavDualFaceUser0.visibility = View.GONE
                }
                ImageLoader.loadCircleWithBorder(
                    requireContext(),
                    localFile.path,
                    binding.ivDualFaceUser0,
                    2f,
                    Color.parseColor(
                        StringDecoder.decode("", "")
                    )
                )
                viewModel.imagePaths = Pair(localFile.path, viewModel.imagePaths.second)
            }
        }
    }

    /**
     * Needs the storage-type permission from checkPermission first. The last flag is true only for
     * 1028, the single-face album pick, and false for the dual-face slots 1032 and 1033.
     */
    private fun selectMaterial(requestCode: Int = 1028) {
        lifecycleScope.launch {
            if (!checkPermission()) {
                return@launch
            }
            viewModel.trackEvent(StringDecoder.decode("", ""))
            SelectMaterialActivity.start(
                requireActivity(),
                10,
                requestCode,
                requestCode == 1028
            )
        }
    }

    /**
     * The tip text is the cash-activity text when materialCashStatus is 0, where a missing config
     * counts as -1. Otherwise a positive free-material count is formatted into the text, and in
     * all other cases the tip is hidden. The animation starts even when the tip is hidden.
     */
    private fun playMakeGuideAnimation() {
        val tvMakeGuideTip = binding.tvMakeGuideTip
        val newUserCashActivityConfig = NewUserCashActivityMgr.getCachedConfig()
        val isCashActivity =
            (newUserCashActivityConfig?.materialCashStatus
                ?: -1) == 0
        val adFreeMaterialCount =
            AdFocusedUserManager.getCachedWheelConfig()?.freeUseMaterial ?: 0

        if (isCashActivity) {
            tvMakeGuideTip.text = StringDecoder.decode("", "")
            tvMakeGuideTip.visibility = View.VISIBLE
        } else if (adFreeMaterialCount > 0) {
            tvMakeGuideTip.text =
                String.format(StringDecoder.decode("", ""), adFreeMaterialCount)
            tvMakeGuideTip.visibility = View.VISIBLE
        } else {
            tvMakeGuideTip.visibility = View.GONE
        }

        val set = AnimatorSet()
        val firstScaleXAnim = ObjectAnimator.ofFloat(tvMakeGuideTip, StringDecoder.decode("", ""), 1f, 1.05f)
        firstScaleXAnim.duration = 300
        firstScaleXAnim.interpolator = LinearInterpolator()

        val firstScaleYAnim = ObjectAnimator.ofFloat(tvMakeGuideTip, StringDecoder.decode("", ""), 1f, 1.05f)
        firstScaleYAnim.duration = 300
        firstScaleYAnim.interpolator = LinearInterpolator()

        val shakeAnim = ObjectAnimator.ofFloat(tvMakeGuideTip, StringDecoder.decode("", ""), 0f, -5f, 5f, 0f)
        shakeAnim.repeatCount = 2
        shakeAnim.duration = 300
        shakeAnim.interpolator = LinearInterpolator()
        shakeAnim.repeatMode = ValueAnimator.RESTART

        val endScaleXAnim = ObjectAnimator.ofFloat(tvMakeGuideTip, StringDecoder.decode("", ""), 1.05f, 1f)
        endScaleXAnim.duration = 300
        endScaleXAnim.interpolator = LinearInterpolator()

        val endScaleYAnim = ObjectAnimator.ofFloat(tvMakeGuideTip, StringDecoder.decode("", ""), 1.05f, 1f)
        endScaleYAnim.duration = 300
        endScaleYAnim.interpolator = LinearInterpolator()

        // These three calls link into one chain: the first scale pair runs together (300 ms), then
        // the shake plays three times because repeatCount is 2 (900 ms), then the end pair runs
        // together (300 ms), for 1500 ms in all.
        set.playSequentially(firstScaleXAnim, shakeAnim, endScaleXAnim)
        set.playTogether(firstScaleXAnim, firstScaleYAnim)
        set.playTogether(endScaleXAnim, endScaleYAnim)
        set.start()
    }

    /**
     * Sets light status-bar text over a transparent bar, with keyboardEnable turned on.
     */
    override fun initStatusBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.white)
            .statusBarDarkFont(false, 0.2f)
            .transparentStatusBar()
            .keyboardEnable(true).apply {
                init()
            }
    }

    /**
     * If the detail is still missing, it reads the arguments again and requests it. Otherwise it
     * preloads the reward ad and replays the guide animation. Unlike bindVideoDetail, only
     * isBlockedByLockType is checked here, not lockType 1.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        if (viewModel.videoDetail == null) {
            viewModel.detailId = arguments?.getString(StringDecoder.decode("", ""))
            viewModel.selectedPath = arguments?.getString(StringDecoder.decode("", ""))
            viewModel.getDetail()
        } else {
            if (viewModel.isBlockedByLockType(viewModel.videoDetail!!.lockType)) {
                loadRewardAd()
            }
            playMakeGuideAnimation()
        }
    }

    /**
     * Stops event delivery and releases the player after the base view teardown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.dispose()
        binding.cvvVideo.release()
    }

    /**
     * newInstance stores the template id and category name as arguments, which initView and
     * onFirstUserVisible read back.
     */
    companion object FragmentFactory {
        /**
         * Log tag used by loadRewardAd and checkRewardAdThenMake.
         */
        @JvmField
        val TAG = StringDecoder.decode("", "")

        fun newInstance(categoryName: String?, templateId: String): FaceDetailFragment {
            return FaceDetailFragment().apply {
                val bundle = Bundle()
                bundle.putString(StringDecoder.decode("", ""), templateId)
                bundle.putString(StringDecoder.decode("", ""), categoryName)
                arguments = bundle
            }
        }
    }

}
