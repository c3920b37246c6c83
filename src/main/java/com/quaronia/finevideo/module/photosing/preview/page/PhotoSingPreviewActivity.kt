/*
 * Shows a finished photo-sing result and lets the user save it, set it as wallpaper or share it. A
 * draft result plays as a looping-free autoplay video, while anything else shows as a still image.
 * Button taps call export methods on PhotoSingPreviewVM, and the VM's save-result LiveData then
 * picks the next step by exportType: a toast and report, the share dialog, or applying the
 * wallpaper. With ads on and no active VIP, saving first shows a rewarded ad, and that ad's result
 * callback runs the real save. Results from child screens restart the matching export, and
 * onResume resumes the share flow once the public output file exists.
 */
package com.quaronia.finevideo.module.photosing.preview.page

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
import com.quaronia.finevideo.databinding.ActivityPhotoSingPreviewBinding
import com.quaronia.finevideo.module.adhelper.NiceAdHelper
import com.quaronia.finevideo.module.adhelper.NiceTempAdHelper
import com.quaronia.finevideo.module.detail.face.bean.FaceMakingExportType
import com.quaronia.finevideo.module.newuser.NewUserCashMakeRewardDialog
import com.quaronia.finevideo.module.photosing.preview.vm.PhotoSingPreviewVM
import com.quaronia.finevideo.module.preview.TemplatePreviewRetainDialog
import com.quaronia.finevideo.ui.widget.dialog.TemplatePreviewShareDialog
import com.quaronia.finevideo.utils.FileUtils
import unnamed.AdSwitch
import unnamed.ImageLoader
import unnamed.Logger2
import unnamed.ShareSettings
import unnamed.ShareHelper
import unnamed.StringDecryptor
import unnamed.ToastUtil
import unnamed.UserSessionManager
import unnamed.VideoEffectTracker
import unnamed.WallpaperHelper
import unnamed.DensityUtils

/**
 * The activity is its own click listener and share-dialog listener, so every button and share
 * channel ends up in onClick or onShareClick.
 */
class PhotoSingPreviewActivity :
    BaseVBActivity<ActivityPhotoSingPreviewBinding, PhotoSingPreviewVM>(), View.OnClickListener,
    TemplatePreviewShareDialog.OnShareClickListener {

    /**
     * Lazy, so the ad helper is built only on first use. Every use in this class sits behind the
     * same ad-enabled and not-VIP check.
     */
    private val adHelper by lazy {
        NiceAdHelper(this, StringDecryptor.decrypt("", ""))
    }
    /**
     * Set by onShareClick to true for every channel except 2008. onResume then checks it, so
     * coming back from an external share app can finish the export flow.
     */
    private var shouldRefresh = false
    /**
     * Cancelled in onDestroy so a running timer does not call into a finished activity.
     */
    var countDownTimer: CountDownTimer? = null

    companion object {
        @JvmField
        val KEY_PATH = StringDecryptor.decrypt("", "")
        @JvmField
        val KEY_FLAG = StringDecryptor.decrypt("", "")
        @JvmField
        val KEY_RESULT = StringDecryptor.decrypt("", "")

        /**
         * Opens the screen with startActivityForResult. The caller gets RESULT_CANCELED plus a
         * boolean extra when the user gives up in the retain dialog; innerFlag defaults to false.
         */
        fun start(activity: Activity, result: String, isDraft: Boolean, innerFlag: Boolean = false, requestCode :Int) {
            val starter =
                Intent(activity, PhotoSingPreviewActivity::class.java)
                    .putExtra(StringDecryptor.decrypt("", ""), result)
                    .putExtra(StringDecryptor.decrypt("", ""), isDraft)
                    .putExtra(StringDecryptor.decrypt("", ""), innerFlag)
            activity.startActivityForResult(starter,requestCode)
        }
    }

    /**
     * Added only once a draft's preview path arrives. Lifecycle ignores a second add of the same
     * instance, and the lazy value is always the same instance. Adding it while the activity is
     * already resumed replays events up to ON_RESUME, so playback starts at once.
     */
    private val playerLifecycleObserver by lazy {
        LifecycleEventObserver{ source, event ->
            when(event){
                Lifecycle.Event.ON_RESUME->{
                    binding.cvvVideo.apply {
                        // Play and pause are gated on faceMakingInfo being present; release on
                        // ON_DESTROY runs regardless.
                        if(viewModel.faceMakingInfo!=null){
                            play()
                            setCanPlay(true)
                        }
                    }
                }
                Lifecycle.Event.ON_PAUSE->{
                    binding.cvvVideo.apply {
                        if(viewModel.faceMakingInfo!=null){
                            // Pause is only called when the video is actually playing.
                            if(isPlaying){
                                pause()
                            }
                            setCanPlay(false)
                        }
                    }
                }
                Lifecycle.Event.ON_DESTROY->{
                    binding.cvvVideo.apply {
                        release()
                    }
                }
                else -> {}
            }
        }
    }

    override fun onBackPressedSupport() {
        // The user is held back only when ads are on, the user has no active VIP, and no public
        // output file exists yet. In any other case, back behaves normally.
        if (AdSwitch.isAdEnabled() && !UserSessionManager.isVipActive() && !viewModel.hasPublicOutputFile()) {
            TemplatePreviewRetainDialog(
                this,
                giveUpListener = {
                    val resultI = Intent()
                    resultI.putExtra(StringDecryptor.decrypt("", ""),true)
                    setResult(Activity.RESULT_CANCELED,resultI)
                    super.onBackPressedSupport()
                },
                saveListener = { saveClick() }).showPopupWindow()
            // Returning here keeps the screen open while the retain dialog is up. Only its give-up
            // path calls the real back handler.
            return
        }
        super.onBackPressedSupport()
    }

    override fun initData() {
        // parseIntent must run first, because fromDraft and exportTag, read just below, come from
        // the parsed intent.
        viewModel.parseIntent(intent)
        viewModel.addExposureNum()
        viewModel.clearTempFiles()
        binding.tvSave.text = if (viewModel.fromDraft) StringDecryptor.decrypt("", "") else StringDecryptor.decrypt("", "")
        VideoEffectTracker.reportEffectTrack(viewModel.exportTag, "", VideoEffectTracker.currentInfo())
        VideoEffectTracker.currentInfo()?.let {
            VideoEffectTracker.track(StringDecryptor.decrypt("", ""), it)
        }
        // For ad users, the rewarded ad is preloaded, the limited-save tip is shown, and an ad
        // icon is placed left of the save label with 2dp padding.
        if (AdSwitch.isAdEnabled() && !UserSessionManager.isVipActive()) {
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

        // 监听页面的预览
        viewModel.observePreviewPath().observe(this) {
            // A draft shows as unmuted autoplay video with the cover hidden; otherwise the path
            // loads as an image into the cover and the video view is hidden.
            if (viewModel.fromDraft) {
                // 注册生命周期监听器
                lifecycle.addObserver(playerLifecycleObserver)
                binding.cvvVideo.setMuteMode(false)
                binding.cvvVideo.setVideoPath(it)
                binding.cvvVideo.setAutoPlay(true)
                binding.ivCover.visibility = View.GONE
                binding.cvvVideo.visibility = View.VISIBLE
            } else {
                ImageLoader.loadPlain(this@PhotoSingPreviewActivity, it, binding.ivCover)
                binding.ivCover.visibility = View.VISIBLE
                binding.cvvVideo.visibility = View.GONE
            }
        }
        // 监听导出失败
        viewModel.observeErrorMessage().observe(this) {
            // Any export error ends the screen after the toast.
            ToastUtil.showToast(it, AppContext.instance)
            finish()
        }
        // 监听保存结果
        viewModel.observeSaveResult().observe(this) {
            // A false result is ignored, so only a successful save moves the flow on.
            if (!it) {
                return@observe
            }
            when (viewModel.exportType) {
                FaceMakingExportType.STORE_TO_DCIM -> {
                    ToastUtil.showToast(StringDecryptor.decrypt("", ""), AppContext.instance)
                    requestExport()
                }

                FaceMakingExportType.SHARE -> {
                    val channelListDialog =
                        TemplatePreviewShareDialog(this@PhotoSingPreviewActivity, this)
                    channelListDialog.showPopupWindow()
                }

                FaceMakingExportType.SET_WALLPAPER -> {
                    // If wallpaper can be set, the user is routed to the wallpaper screen with the
                    // hot-start wallpaper ad id; if not, only the wallpaper setting flag is
                    // stored. In both cases the private output is then applied, and its success
                    // goes to onSaveWithResult.
                    if (WallpaperHelper.canSetWallpaper(this)) {
                        ARouter.getInstance().build(StringDecryptor.decrypt("", ""))
                            .withString(
                                StringDecryptor.decrypt("", ""),
                                AdProductIdConst.SPLASH_HOT_START_WALLPAPER
                            ).navigation()
                    } else {
                        ShareSettings.setWallpaperSetting(true)
                    }
                    WallpaperHelper.applyWallpaper(
                        viewModel.getPrivateOutputPath(),
                        true,
                        this
                    ) { success ->
                        onSaveWithResult(success)
                    }
                }

                // The preview screen already set the wallpaper, so the result counts as a success
                // without applying it again.
                FaceMakingExportType.SET_WALLPAPER_THOUGH_PREVIEW ->     //直接设置成功
                    onSaveWithResult(true)

                else -> {}
            }
        }

        // 监听激励广告
        if (AdSwitch.isAdEnabled() && !UserSessionManager.isVipActive()) {
            adHelper.apply {
                // A successful rewarded ad performs the save; a failed one just loads a new ad so
                // the next tap can try again.
                setResultCallback {
                    if (it) {
                        saveWithoutAd()
                    } else {
                        loadAd()
                    }
                }
                // Once the rewarded ad completes, the interactive ad may follow.
                setOnCompletedCallback { checkShowInteractiveAd() }
            }
        }

        viewModel.observeRewardDialogMessage().observe(this) {
            NewUserCashMakeRewardDialog(this, it).showPopupWindow()
        }
        // Called after the reward-dialog observer is registered, so the dialog can show as soon as
        // the check posts a message.
        viewModel.checkNewUserCashReward()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).flymeOSStatusBarFontColor(com.quaronia.finevideo.R.color.white)
            .statusBarDarkFont(false).transparentStatusBar().keyboardEnable(true).init()
    }

    override fun onShareClick(channelId: Int) {
        ShareSettings.setShareStarted(true)
        // Always shares the public output path, not the private one used for wallpaper.
        shareToPlatform(channelId, viewModel.getPublicOutputPath())
        shouldRefresh = channelId != 2008
    }

    private fun checkShowInteractiveAd() {
        // Continues only when isVipAndFlagSet returns true; otherwise nothing is shown.
        if (!UserSessionManager.isVipAndFlagSet()) {
            return
        }
        // Uses whichever activity is on top at this moment, which may not be this one once the
        // rewarded ad has closed.
        ActivityUtils.getTopActivity().let {
            val interactiveAdProductId = StringDecryptor.decrypt("", "")
            val interactiveAdHelper = NiceTempAdHelper(it, interactiveAdProductId)
            Logger2.log(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + it)
            interactiveAdHelper.showAd { true }
            // The temporary helper is destroyed when its ad closes, so each call builds and frees
            // its own helper.
            interactiveAdHelper.onCloseCallback = {
                interactiveAdHelper.destroy()
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //数据更新
        if(data!=null&& data.hasExtra(StringDecryptor.decrypt("", ""))){
            viewModel.exportInProgress = data.getBooleanExtra(StringDecryptor.decrypt("", ""),false)
        }
        // Only RESULT_OK restarts an export: 1003 exports for wallpaper preview, 1037 exports to
        // DCIM, and 1038 exports for sharing. Other codes or a cancel change nothing else.
        if (requestCode == 1003 && resultCode == Activity.RESULT_OK) {
            viewModel.exportAsWallpaperPreview()
        } else if (requestCode == 1037 && resultCode == Activity.RESULT_OK) {
            viewModel.exportToDcim()
        } else if (requestCode == 1038 && resultCode == Activity.RESULT_OK) {
            viewModel.exportForShare()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.obbetor.camera.R.id.iv_back -> {
                // Back runs the same retain check as the system back key before the tracking
                // below.
                onBackPressedSupport()
                viewModel.saveFileToPath(StringDecryptor.decrypt("", ""))
                VideoEffectTracker.currentInfo()?.let {
                    VideoEffectTracker.track(StringDecryptor.decrypt("", ""), it, null)
                }
            }

            binding.tvSave.id -> {
                //重复保存检测
                if(viewModel.observeSaveResult().value==true){
                    ToastUtil.showToast(StringDecryptor.decrypt("", ""), this)
                }else{
                    saveClick()
                }
            }

            binding.tvSetWallpaper.id -> {
                viewModel.exportAsWallpaper()
                viewModel.saveFileToPath(StringDecryptor.decrypt("", ""))
                VideoEffectTracker.currentInfo()?.let {
                    VideoEffectTracker.track(StringDecryptor.decrypt("", ""), it, null)
                }
            }

            R.id.tv_share -> {
                viewModel.saveFileToPath(StringDecryptor.decrypt("", ""))
                VideoEffectTracker.currentInfo()?.let {
                    VideoEffectTracker.track(StringDecryptor.decrypt("", ""), it, null)
                }
                // The share dialog does not open here. It appears once the save result arrives
                // with the SHARE export type.
                viewModel.exportForShare()
            }

        }
    }


    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
    }

    override fun onPause() {
        super.onPause()
        // The VM's enabled flag follows foreground state: false while paused, true while resumed.
        viewModel.enabled = false
    }

    override fun onResume() {
        super.onResume()
        viewModel.enabled = true
        // Resumes the flow only after a non-2008 share, and only if the public file is really on
        // disk.
        if (shouldRefresh && FileUtils.exists(viewModel.getPublicOutputPath())) {
            ShareSettings.setInExportFlow(false)
            requestExport()
        }
    }
    private fun saveClick(){
        if (AdSwitch.isAdEnabled() && !UserSessionManager.isVipActive()) {
            // With ads, the save itself happens in the result callback set in initListener. This
            // lambda only picks the toast and returns true.
            adHelper.showAd {
                if (it) {
                    ToastUtil.showToast(StringDecryptor.decrypt("", ""), this@PhotoSingPreviewActivity)
                } else {
                    ToastUtil.showToast(StringDecryptor.decrypt("", ""), this@PhotoSingPreviewActivity)
                }
                true
            }
        } else {
            saveWithoutAd()
        }
    }
    /**
     * Tracks the save, then exports to DCIM. The outcome arrives through the save-result observer
     * as STORE_TO_DCIM.
     */
    private fun saveWithoutAd() {
        viewModel.saveFileToPath(StringDecryptor.decrypt("", ""))
        VideoEffectTracker.currentInfo()?.let {
            VideoEffectTracker.track(StringDecryptor.decrypt("", ""), it, null)
        }
        viewModel.exportToDcim()
    }
    private fun onSaveWithResult(isSuccess: Boolean) {
        // On success, shows a toast, records the export, clears the in-export flag and runs
        // requestExport; on failure, only shows a toast.
        if (isSuccess) {
            ToastUtil.showToast(StringDecryptor.decrypt("", ""), AppContext.instance)
            VideoEffectTracker.trackExportSuccess(viewModel.exportTag)
            ShareSettings.setInExportFlow(false)
            requestExport()
        } else {
            ToastUtil.showToast(StringDecryptor.decrypt("", ""), AppContext.instance)
        }
    }
    private fun shareToPlatform(channelId: Int, filePath: String) {
        // The channel id picks the ShareHelper call, and within most channels fromDraft picks the
        // video or the image variant. For example, 2002 with a draft opens QQ without passing the
        // file, while a non-draft shares the file through a chooser. Channel 2004 uses the same
        // call either way, 2008 reports no export track, and unknown ids do nothing.
        when (channelId) {
            2001 -> {
                if (viewModel.fromDraft) {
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
                viewModel.reportExportTrack(StringDecryptor.decrypt("", ""))
            }

            2002 -> {
                if (viewModel.fromDraft) {
                    ShareHelper.openQq(this)
                } else {
                    ShareHelper.shareFileViaCircleChooser(this, filePath, getString(R.string.text_share_video))
                }
                viewModel.reportExportTrack(StringDecryptor.decrypt("", ""))
            }

            2003 -> {
                if (viewModel.fromDraft) {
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
                viewModel.reportExportTrack(StringDecryptor.decrypt("", ""))
            }

            2004 -> {
                ShareHelper.shareFileViaSinaChooser(
                    this,
                    filePath,
                    getString(R.string.text_share_video)
                )
                viewModel.reportExportTrack(StringDecryptor.decrypt("", ""))
            }

            2005 -> {
                if (viewModel.fromDraft) {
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
                viewModel.reportExportTrack(StringDecryptor.decrypt("", ""))
            }

            2008 -> {
                if (viewModel.fromDraft) {
                    ShareHelper.shareFileChooser(
                        this,
                        filePath,
                        getString(R.string.text_share_video)
                    )
                } else {
                    ShareHelper.shareImageChooser(
                        this,
                        filePath,
                        getString(R.string.text_share_video)
                    )
                }
            }
        }
    }

    private fun requestExport() {
        // Only DCIM and SHARE exports are reported, and only SHARE also shows a toast. Wallpaper
        // types need nothing more here.
        when (viewModel.exportType) {
            FaceMakingExportType.STORE_TO_DCIM -> {
                viewModel.reportEffectTrack(StringDecryptor.decrypt("", ""))
            }

            FaceMakingExportType.SHARE -> {
                ToastUtil.showToast(StringDecryptor.decrypt("", ""), AppContext.instance)
                viewModel.reportEffectTrack(StringDecryptor.decrypt("", ""))
            }
            else -> {
                //无需处理
            }
        }
    }
}
