/*
 * Shows an exported result and lets the user save it to the gallery, set it as wallpaper or share
 * it. A video player is used when the view model reports the result as coming from a draft;
 * otherwise the result is loaded as an image into the cover view. Button actions call into
 * TemplatePreviewVM, whose saveResult LiveData then picks the follow-up step from exportType. When
 * ads are enabled and the user is not VIP, saving and leaving go through an ad helper and a retain
 * dialog first. Successful paths end in openCompletedPage, which starts CompletedActivity and
 * finishes this screen; after a share, onResume makes that jump once the public output file
 * exists.
 */
package com.quaronia.finevideo.module.preview

import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.gyf.immersionbar.ImmersionBar
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityTemplatePreviewBinding
import com.quaronia.finevideo.module.adhelper.NiceAdHelper
import com.quaronia.finevideo.module.adhelper.NiceTempAdHelper
import com.quaronia.finevideo.module.completed.CompletedActivity
import com.quaronia.finevideo.module.detail.face.bean.FaceMakingExportType
import com.quaronia.finevideo.module.newuser.NewUserCashMakeRewardDialog
import com.quaronia.finevideo.module.preview.vm.TemplatePreviewVM
import com.quaronia.finevideo.ui.widget.dialog.TemplatePreviewShareDialog
import com.quaronia.finevideo.utils.FileUtils
import unnamed.AdSwitch
import unnamed.BooleanCallback
import unnamed.ShareHelper
import unnamed.ImageLoader
import unnamed.StringDecryptor
import unnamed.ToastUtils2
import unnamed.Logger2
import unnamed.DensityUtils
import unnamed.UserSessionManager
import unnamed.VideoEffectTracker
import unnamed.WallpaperHelper
import unnamed.ShareSettings

class TemplatePreviewActivity : BaseVBActivity<ActivityTemplatePreviewBinding, TemplatePreviewVM>()
    , View.OnClickListener
    , TemplatePreviewShareDialog.OnShareClickListener {
    // Cancelled in onDestroy so a running timer cannot fire after the activity is gone.
    private var countDownTimer: CountDownTimer? = null
    // Set by onShareClick to true for every share item except 2008, and read in onResume; it is
    // only cleared by a later 2008 share.
    private var shouldRefreshOnResume: Boolean = false

    companion object {
        @JvmField
        val TAG_PREVIEW: String = StringDecryptor.decrypt("", "")
        @JvmField
        val TAG_TEMPLATE: String = StringDecryptor.decrypt("", "")
        @JvmField
        val TAG_SHARE: String = StringDecryptor.decrypt("", "")

        /**
         * Opens the preview for a result, so the caller gets back its own requestCode; the
         * retain-dialog exit in onBackPressedSupport returns RESULT_CANCELED with a boolean extra.
         */
        fun start(
            activity: Activity,
            previewMediaUri: String,
            isFaceMaking: Boolean,
            isManualOrder: Boolean = false,
            requestCode: Int
        ) {
            activity.startActivityForResult(
                Intent(activity, TemplatePreviewActivity::class.java).apply {
                    putExtra(StringDecryptor.decrypt("", ""), previewMediaUri)
                    putExtra(StringDecryptor.decrypt("", ""), isFaceMaking)
                    putExtra(StringDecryptor.decrypt("", ""), isManualOrder)
                }, requestCode
            )
        }
    }

    // Lazy, so the helper is only built on the ad-enabled, non-VIP paths in initData, initListener
    // and onSaveClicked.
    private val adHelper: NiceAdHelper by lazy {
        NiceAdHelper(this, StringDecryptor.decrypt("", ""))
    }
    // One lazy instance is shared, so repeated addObserver calls from the previewPath observer
    // leave it registered once, since LifecycleRegistry skips an observer it already holds.
    private val playerLifecycleObserver: LifecycleEventObserver by lazy {
        LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_PAUSE -> {
                    // Pause and resume handling only runs when the view model holds
                    // faceMakingInfo; ON_DESTROY releases the player in every case.
                    if (null != viewModel.faceMakingInfo) {
                        if (binding.cvvVideo.isPlaying) {
                            binding.cvvVideo.pause()
                        }
                        // Marks the player as not playable until ON_RESUME sets it back.
                        binding.cvvVideo.setCanPlay(false)
                    }
                }

                Lifecycle.Event.ON_RESUME -> {
                    binding.cvvVideo.apply {
                        if (null != viewModel.faceMakingInfo) {
                            binding.cvvVideo.resume()
                            binding.cvvVideo.setCanPlay(true)
                        }
                    }
                }

                Lifecycle.Event.ON_DESTROY -> binding.cvvVideo.release()
                else -> {}
            }
        }
    }

    override fun onBackPressedSupport() {
        // With ads on and no active VIP, back shows a retain dialog instead of leaving. The first
        // lambda sets a cancelled result with a boolean extra and then performs the real back. The
        // second lambda runs the save flow.
        if (AdSwitch.isAdEnabled() && !UserSessionManager.isVipActive()) {
            TemplatePreviewRetainDialog(this@TemplatePreviewActivity, {
                setResult(Activity.RESULT_CANCELED, Intent().apply {
                    putExtra(StringDecryptor.decrypt("", ""), true)
                })
                super@TemplatePreviewActivity.onBackPressedSupport()
            }, {
                //视频保存逻辑
                onSaveClicked()
            }).showPopupWindow()
            // Returning here keeps the plain back below from closing the screen while the dialog
            // is open.
            return
        }

        super.onBackPressedSupport()
    }

    // White status bar text over a transparent status bar; keyboardEnable lets the layout adjust
    // when the keyboard opens.
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.white)
            .statusBarDarkFont(false)
            .transparentStatusBar()
            .keyboardEnable(true)
            .init()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The boolean extra is copied into isMaterialUsed from any returning result, whatever its
        // request code or result code, before the dispatch below.
        data?.let {
            if (it.hasExtra(StringDecryptor.decrypt("", ""))) {
                viewModel.isMaterialUsed = it.getBooleanExtra(StringDecryptor.decrypt("", ""), false)
            }
        }
        when {
            requestCode == 1003 && resultCode == Activity.RESULT_OK -> {
                viewModel.exportToWallpaperPreview()
            }

            requestCode == 1037 && resultCode == Activity.RESULT_OK -> {
                viewModel.saveToDcim()
            }

            requestCode == 1038 && resultCode == Activity.RESULT_OK -> {
                viewModel.share()
            }
        }
    }

    override fun initData() {
        // Runs first, so the reads of isFromDraft and tagKey further down see the values parsed
        // from the intent.
        viewModel.parseIntent(intent)
        viewModel.addExposureNum()
        viewModel.releaseResources()
        // The save button label differs between draft and non-draft results.
        binding.tvSave.text = if(viewModel.isFromDraft) {
            StringDecryptor.decrypt("", "")
        } else {
            StringDecryptor.decrypt("", "")
        }

        VideoEffectTracker.updateTemplate(viewModel.tagKey, "", VideoEffectTracker.currentTrackInfo())
        VideoEffectTracker.currentTrackInfo()?.let {
            VideoEffectTracker.trackEvent(StringDecryptor.decrypt("", ""), it)
        }

        // For ad users this preloads the ad, shows the limited-save tip and puts a watch-ad icon
        // 2dp to the left of the save text.
        if(AdSwitch.isAdEnabled() && !UserSessionManager.isVipActive()) {
            adHelper.loadAdIfNeeded()
            binding.tvSaveLimitedTip.visibility = View.VISIBLE
            binding.tvSave.apply {
                compoundDrawablePadding = DensityUtils.dp2px(2, context)
                setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap.ic_dialog_template_preview_retain_watch_ad_save,
                    0,
                    0,
                    0
                )
            }
        }
    }

    override fun initListener() {
        binding.ivBack.setOnClickListener(this)
        binding.tvSave.setOnClickListener(this)
        binding.tvSetWallpaper.setOnClickListener(this)
        binding.tvShare.setOnClickListener(this)

        // A draft result is played unmuted with autoplay, with the lifecycle observer attached to
        // pause and release it. Any other result is loaded into the cover and the player is
        // hidden.
        viewModel.previewPath.observe(this) { exportPathOrUrl ->
            // 视频用播放器预览，图片用封面预览
            if (viewModel.isFromDraft) {
                lifecycle.addObserver(playerLifecycleObserver)
                binding.cvvVideo.setMuteMode(false)
                binding.cvvVideo.setVideoPath(exportPathOrUrl)
                binding.cvvVideo.setAutoPlay(true)
                binding.ivCover.visibility = View.GONE
                binding.cvvVideo.visibility = View.VISIBLE
            } else {
                ImageLoader.loadImage(this@TemplatePreviewActivity, exportPathOrUrl, binding.ivCover)
                binding.ivCover.visibility = View.VISIBLE
                binding.cvvVideo.visibility = View.GONE
            }
        }
        // Any message is shown as a toast and closes the screen.
        viewModel.message.observe(this) { message ->
            ToastUtils2.showToast(message, AppContext.instance)
            finish()
        }
        // A false result is ignored. A true result is handled according to the exportType the view
        // model holds at that moment.
        viewModel.saveResult.observe(this) {
            if (!it) return@observe
            when (viewModel.exportType) {
                FaceMakingExportType.STORE_TO_DCIM -> {
                    ToastUtils2.showToast(StringDecryptor.decrypt("", ""), AppContext.instance)
                    openCompletedPage()
                }

                FaceMakingExportType.SHARE -> {
                    TemplatePreviewShareDialog(this, this@TemplatePreviewActivity).showPopupWindow()
                }

                FaceMakingExportType.SET_WALLPAPER -> {
                    // When the guide is needed, the wallpaper guide page is opened by route with a
                    // product id; otherwise only the wallpaper setting flag is stored. Either way,
                    // the wallpaper is then set from the private output path.
                    if (WallpaperHelper.needShowWallpaperGuide(this)) {
                        ARouter.getInstance().build(StringDecryptor.decrypt("", ""))
                            .withString(StringDecryptor.decrypt("", ""), AdProductIdConst.SPLASH_HOT_START_WALLPAPER).navigation()
                    } else {
                        ShareSettings.setWallpaperSetting(true)
                    }

                    WallpaperHelper.setWallpaper(viewModel.getPrivateOutputPath(), true, this, object : BooleanCallback {
                        override fun onResult(result: Boolean) {
                            onWallpaperResult(result)
                        }
                    })
                }

                // This export type is treated as an already successful wallpaper set.
                FaceMakingExportType.SET_WALLPAPER_THOUGH_PREVIEW ->{
                   onWallpaperResult(true)
                }

                else -> {}
            }
        }

        // The result callback saves without an ad when originClicked is true and reloads the ad
        // otherwise. After an ad completes, an interactive ad may follow.
        if (AdSwitch.isAdEnabled() && !UserSessionManager.isVipActive()) {
            adHelper.apply {
                setResultCallback { originClicked ->
                    if (originClicked) {
                        saveWithoutAd()
                    } else {
                        loadAd()
                    }
                }
                setOnCompletedCallback {
                    checkShowInteractiveAd()
                }
            }
        }

        viewModel.rewardMessage.observe(this) { imagePathOrUrl ->
            NewUserCashMakeRewardDialog(this@TemplatePreviewActivity, imagePathOrUrl).showPopupWindow()
        }
        // Called after the rewardMessage observer is attached, so its emission reaches the dialog.
        viewModel.checkNewUserCashReward()
    }

    private fun checkShowInteractiveAd() {
        // Returns at once unless isVipAndFlagSet is true.
        if (!UserSessionManager.isVipAndFlagSet()) {
            return
        }
        // The helper is built on the current top activity, which need not be this one.
        val topActivity = ActivityUtils.getTopActivity()
        val interactiveAdHelper = NiceTempAdHelper(topActivity, StringDecryptor.decrypt("", ""))
        Logger2.log(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + topActivity)
        interactiveAdHelper.showAd {
            true
        }
    }

    // Records tracking events and then starts the gallery save. On success, saveResult's
    // STORE_TO_DCIM branch reports the outcome.
    private fun saveWithoutAd() {
        viewModel.trackCustomEvent(
            StringDecryptor.decrypt("", "")
        )
        VideoEffectTracker.currentTrackInfo()?.let {
            VideoEffectTracker.trackEvent(StringDecryptor.decrypt("", ""), it, null)
        }
        viewModel.saveToDcim()
    }

    private fun onSaveClicked() {
        // With ads, this only shows the ad and a toast that depends on success. The save itself is
        // left to the result callback registered in initListener.
        if (AdSwitch.isAdEnabled() && !UserSessionManager.isVipActive()) {
            adHelper.showAd { success ->
                if (success) {
                    ToastUtils2.showToast(StringDecryptor.decrypt("", ""), this@TemplatePreviewActivity)
                } else {
                    ToastUtils2.showToast(StringDecryptor.decrypt("", ""), this@TemplatePreviewActivity)
                }
                true
            }
        } else {
            saveWithoutAd()
        }
    }

    // On success this toasts, tracks the wallpaper set, clears the export-flow flag and opens the
    // completed page. On failure it only toasts and stays here.
    private fun onWallpaperResult(result: Boolean) {
        when {
            result -> {
                // 设置成功
                ToastUtils2.showToast(StringDecryptor.decrypt("", ""), AppContext.instance)
                VideoEffectTracker.trackWallpaperSet(viewModel.tagKey)
                ShareSettings.setInExportFlow(false)
                openCompletedPage()
            }

            else -> {
                ToastUtils2.showToast(StringDecryptor.decrypt("", ""), AppContext.instance)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Back handling runs before tracking; the tracking calls still execute when the retain
            // dialog opens or the activity begins finishing.
            com.obbetor.camera.R.id.iv_back -> {
                onBackPressedSupport()
                viewModel.trackCustomEvent(StringDecryptor.decrypt("", ""))
                VideoEffectTracker.currentTrackInfo()?.let {
                    VideoEffectTracker.trackEvent(StringDecryptor.decrypt("", ""), it, null)
                }
            }

            binding.tvSave.id -> {
                onSaveClicked()
            }

            R.id.tv_set_wallpaper -> {
                // Tracking is recorded after the wallpaper request has been handed to the view
                // model.
                viewModel.setWallpaper()
                viewModel.trackCustomEvent(StringDecryptor.decrypt("", ""))
                VideoEffectTracker.currentTrackInfo()?.let {
                    VideoEffectTracker.trackEvent(StringDecryptor.decrypt("", ""), it, null)
                }
            }

            R.id.tv_share -> {
                // The share events are tracked before viewModel.share starts the export.
                viewModel.trackCustomEvent(StringDecryptor.decrypt("", ""))
                VideoEffectTracker.currentTrackInfo()?.let {
                    VideoEffectTracker.trackEvent(StringDecryptor.decrypt("", ""), it, null)
                }
                viewModel.share()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
    }

    // isEnabled follows the foreground state: false here, true again in onResume.
    override fun onPause() {
        super.onPause()
        viewModel.isEnabled = false
    }

    override fun onResume() {
        super.onResume()
        viewModel.isEnabled = true
        // 分享返回后，导出文件存在则进入完成页
        if (shouldRefreshOnResume && FileUtils.isFileExists(viewModel.getPublicOutputPath())) {
            ShareSettings.setInExportFlow(false)
            openCompletedPage()
        }
    }

    // Flags that a share started and shares the public output path. Item 2008 does not arm the
    // jump in onResume, while every other item does.
    override fun onShareClick(item: Int) {
        ShareSettings.setShareStarted(true)
        shareToPlatform(item, viewModel.getPublicOutputPath())
        shouldRefreshOnResume = item != 2008
    }

    private fun shareToPlatform(
        shareType: Int,
        path: String
    ) {
        // Each item picks a file or an image helper from isFromDraft; codes outside 2001 to 2005
        // and 2008 do nothing. For draft results, 2002 only opens QQ and passes no path. 2008
        // records no preview action.
        when (shareType) {
            2001 -> {
                val shareContent = getString(R.string.text_share_video)
                if (viewModel.isFromDraft) {
                    ShareHelper.shareFileViaCircleTargetAlt(this, path, shareContent)
                } else {
                    ShareHelper.shareImageViaCircleTargetAlt(this, path, shareContent)
                }
                viewModel.trackPreviewAction(StringDecryptor.decrypt("", ""))
            }

            2002 -> {
                if (viewModel.isFromDraft) {
                    ShareHelper.openQq(this)
                } else {
                    val shareContent = getString(R.string.text_share_video)
                    ShareHelper.shareFileViaCircleChooser(this, path, shareContent)
                }
                viewModel.trackPreviewAction(StringDecryptor.decrypt("", ""))
            }

            2003 -> {
                val shareContent = getString(R.string.text_share_video)
                if (viewModel.isFromDraft) {
                    ShareHelper.shareFileViaCircleTarget(this, path, shareContent)
                } else {
                    ShareHelper.shareFileViaQqChooser(this, path, shareContent)
                }
                viewModel.trackPreviewAction(StringDecryptor.decrypt("", ""))
            }

            2004 -> {
                val shareContent = getString(R.string.text_share_video)
                ShareHelper.shareFileViaSinaChooser(this, path, shareContent)
                viewModel.trackPreviewAction(StringDecryptor.decrypt("", ""))
            }

            2005 -> {
                val shareContent = getString(R.string.text_share_video)
                if (viewModel.isFromDraft) {
                    ShareHelper.shareFileViaSinaTarget(this, path, shareContent)
                } else {
                    ShareHelper.shareFileViaSinaChooserTarget(this, path, shareContent)
                }
                viewModel.trackPreviewAction(StringDecryptor.decrypt("", ""))
            }

            2008 -> {
                val shareContent = getString(R.string.text_share_video)
                if (viewModel.isFromDraft) {
                    ShareHelper.shareFileChooser(this, path, shareContent)
                } else {
                    ShareHelper.shareImageChooser(this, path, shareContent)
                }
            }
        }
    }

    // buildInfoJson supplies the value passed as the completed file path. Only STORE_TO_DCIM and
    // SHARE record an export event.
    private fun openCompletedPage() {
        // 带参数跳转
        val completedFilePath = viewModel.buildInfoJson()
        when (viewModel.exportType) {
            FaceMakingExportType.STORE_TO_DCIM -> {
                viewModel.trackExport(StringDecryptor.decrypt("", ""))
            }
            FaceMakingExportType.SHARE -> {
                viewModel.trackExport(StringDecryptor.decrypt("", ""))
            }

            else -> {}
        }

        // skipFreeUse comes from isMaterialUsed, which onActivityResult may have updated, and
        // freeUseAvailable is asked of the view model at this moment.
        CompletedActivity.start(
            this,
            completedFilePath,
            viewModel.isFromDraft,
            skipFreeUse = viewModel.isMaterialUsed,
            freeUseAvailable = viewModel.canUseFreeMaterial()
        )
        // Finishing removes the preview, so leaving the completed page does not come back here.
        finish()
    }
}
