/*
 * A settings screen that shows or hides its rows according to VIP, login, channel and subscription
 * state, sends every row tap through one click handler, and runs the app-update flow. initView
 * sets the starting visibility and switch states, registers this activity as the click listener,
 * and subscribes to the view model's version and logout LiveData. initData starts a version check,
 * and its result comes back through the versionLiveData observer. Cache size and version info live
 * in the view model and are read again when rows are tapped. One alert dialog at a time is kept in
 * currentDialog, and the update popup is created once and then reused, with this activity as its
 * listener.
 */
package com.quaronia.finevideo.module.setting

import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivitySettingBinding
import com.quaronia.finevideo.http.service.UpdateApkService
import com.quaronia.finevideo.mvp.model.bean.CheckVersionResponse
import com.quaronia.finevideo.ui.activity.CommonWebActivity
import com.quaronia.finevideo.ui.activity.VipActivity
import com.quaronia.finevideo.ui.widget.dialog.NewVersionDialog
import com.quaronia.finevideo.utils.FileUtils
import java.io.File
import unnamed.AdSdk
import unnamed.AgreementNavigator
import unnamed.ApiEndpoints
import unnamed.ChannelManager
import unnamed.DeviceInfo
import unnamed.FileHasher
import unnamed.KvStore
import unnamed.ScreenUtils
import com.blankj.utilcode.util.ServiceUtils
import unnamed.ServiceLocator
import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.ToastHelper
import unnamed.UserSessionManager
import unnamed.VideoEffectTracker
import unnamed.ViewHelper

class SettingActivityNew : BaseVBActivity<ActivitySettingBinding, SettingVM>(), View.OnClickListener,
    NewVersionDialog.Listener, CompoundButton.OnCheckedChangeListener {
    /**
     * Only one alert dialog is tracked; showListDialog and showMessageDialog dismiss the one still
     * showing before they replace it.
     */
    var currentDialog: AlertDialog? = null
    /**
     * Built on the first tap of the version-check row and reused after that; onUpdateClick and
     * onCancelClick dismiss it.
     */
    var newVersionPopup: NewVersionDialog? = null
    /**
     * Countdown of toolbar-title taps; starting at 5, the fifth tap reveals the help text. It is
     * never reset.
     */
    var helpTapCount = 5

    /**
     * Saves the float-ball switch state under a stored key; this listener is attached only on the
     * VIP branch of initView.
     */
    private fun onWallpaperFloatBallToggled(buttonView: CompoundButton, isChecked: Boolean) {
        KvStore.putBoolean(
            StringDecoder.decode("", ""),
            isChecked
        )
    }

    /**
     * The new version name and badge appear only when the update flag is set and the config has a
     * non-empty download URL, version name and size. Otherwise the installed version name set in
     * initView stays.
     */
    private fun onCheckVersionResult(san: SettingActivityNew, response: CheckVersionResponse) {
        val config = response.config
        if (response.isUpdateFlag && config != null && !TextUtils.isEmpty(
                config.downUrl
            ) && !TextUtils.isEmpty(
                config.versionName
            ) && !TextUtils.isEmpty(config.size)
        ) {
            san.binding.tvVersionName
                .setText(config.versionName)
            san.binding.ivNewVersion.visibility = View.VISIBLE
        }
    }

    /**
     * Deletes the cache directory and resets the label. Setting cacheSize to 0 makes the next
     * clear-cache tap take the "nothing to clear" toast branch instead of opening the dialog
     * again.
     */
    private fun onClearCacheConfirmed(
        san: SettingActivityNew,
        dialog: DialogInterface?,
        which: Int
    ) {
        FileUtils.deleteFile(FileUtils.getCacheDir())
        ToastHelper.showToast(R.string.toast_clear_cache, san)
        san.binding.tvCacheSize.setText(R.string.text_zero_cahce)
        san.binding.tvCacheSize.visibility = View.GONE
        san.viewModel.cacheSize = 0
    }

    /**
     * Shows loading, then asks the view model to log out; completion arrives through
     * logoutLiveData, which ends in onFinishRequested.
     */
    private fun onLogoutConfirmed(san: SettingActivityNew, dialog: DialogInterface?, which: Int) {
        san.showLoading()
        san.viewModel.logout(san)
    }

    /**
     * Finishes the screen whatever the Boolean is, including null.
     */
    fun onFinishRequested(san: SettingActivityNew, aBoolean: Boolean?) {
        san.finish()
    }

    /**
     * The check's result is delivered to the versionLiveData observer registered in initView; it
     * is also stored as viewModel.versionInfo, which the version-check row and onUpdateClick read.
     */
    public override fun initData() {
        viewModel.checkVersion()
    }

    public override fun initListener() {
    }

    override fun initView() {
        // VIP users get the export switch from the saved flag and see the float-ball row, whose
        // stored value defaults to true.
        if (UserSessionManager.isVipActive()) {
            binding.sbExport720p.isChecked = viewModel.isSettingFlag()
            binding.llWallpaperFloatBallSwitcher.visibility = View.VISIBLE
            binding.sbWallpaperFloatBall.isChecked = KvStore.getBoolean(StringDecoder.decode(
                "", ""), true)
            binding.sbWallpaperFloatBall.setOnCheckedChangeListener { buttonView, isChecked ->
                onWallpaperFloatBallToggled(
                    buttonView,
                    isChecked
                )
            }
        } else {
            // Non-VIP users always see export unchecked, and the float-ball row stays hidden.
            binding.sbExport720p.isChecked = false
            binding.llWallpaperFloatBallSwitcher.visibility = View.GONE
        }

        // The export switch is visible on both branches; a non-VIP tap is handled in onClick by
        // reverting it and opening the VIP screen.
        binding.sbExport720p.visibility = View.VISIBLE
        // The logout button shows only when access is allowed and the session is not logged out.
        // The bind-phone and bind-WeChat rows are hidden only on the else branch.
        if (UserSessionManager.isAccessAllowed()) {
            binding.btnLogout.visibility = if (UserSessionManager.isLoggedOut()) View.GONE else View.VISIBLE
            binding.llAccountCancellation.visibility = View.VISIBLE
            binding.lineUnderAccountCancellation.visibility = View.VISIBLE
        } else {
            binding.btnLogout.visibility = View.GONE
            binding.llBindPhone.visibility = View.GONE
            binding.lineBindPhone.visibility = View.GONE
            binding.llBindWechat.visibility = View.GONE
            binding.lineBindWechat.visibility = View.GONE
            binding.llAccountCancellation.visibility = View.GONE
            binding.lineUnderAccountCancellation.visibility = View.GONE
        }

        // The size label is hidden at zero bytes, but its text is still formatted, so it is
        // correct if it is shown later.
        if (viewModel.cacheSize != 0L) {
            binding.tvCacheSize.visibility = View.VISIBLE
        } else {
            binding.tvCacheSize.visibility = View.GONE
        }
        binding.tvCacheSize.text = FileUtils.formatSize(viewModel.cacheSize)
        binding.tvVersionName.text = AppUtils.getAppVersionName()
        // The test-switcher row appears only on internal builds, and its label depends on whether
        // test mode is off.
        if (ChannelManager.isInternalBuild()) {
            binding.tvTestSwitcher.text =
                if (ChannelManager.isNonTestMode()) StringDecoder.decode("", "")
                else StringDecoder.decode("", "")
            ViewHelper.setViewVisibility(binding.lineTestSwitcher, true)
            ViewHelper.setViewVisibility(binding.llTestSwitcher, true)
        }

        // Every row shares onClick, which dispatches on the view id.
        binding.llFeedback.setOnClickListener(this)
        binding.llContactUs.setOnClickListener(this)
        binding.llAssess.setOnClickListener(this)
        binding.llBindPhone.setOnClickListener(this)
        binding.llBindWechat.setOnClickListener(this)
        binding.llClearCache.setOnClickListener(this)
        binding.tvTestSwitcher.setOnClickListener(this)
        binding.llAccountCancellation.setOnClickListener(this)
        binding.tvVersionCheck.setOnClickListener(this)
        binding.sbExport720p.setOnClickListener(this)
        binding.btnLogout.setOnClickListener(this)
        binding.llUserProtocol.setOnClickListener(this)
        binding.llPaymentAgreement.setOnClickListener(this)
        binding.llAutoRenewalAgreement.setOnClickListener(this)
        binding.llPrivacy.setOnClickListener(this)
        binding.tbToolbar.tvToolbarTitle.text = StringDecoder.decode("", "")
        binding.tbToolbar.tvToolbarTitle.setOnClickListener(this)
        // The toolbar's own title is blanked so that only the custom title view shows; taps on
        // that view drive the help countdown.
        binding.tbToolbar.tbToolbar.title = ""
        setSupportActionBar(binding.tbToolbar.tbToolbar)

        // 订阅liveData
        viewModel.versionLiveData.observe(this) {
            onCheckVersionResult(
                this,
                it
            )
        }
        // Logout completion closes the screen.
        viewModel.logoutLiveData.observe(this) { onFinishRequested(this, it) }

        // Without a new-user subscription, the save-as-HD feature row and the payment and
        // auto-renewal agreement rows are hidden. This runs last, so it applies whatever the
        // branches above set.
        if (!UserSessionManager.newUserSubscribed) {
            binding.llFeatureSaveAsHd.visibility = View.GONE
            binding.llPaymentAgreement.visibility = View.GONE
            binding.llAutoRenewalAgreement.visibility = View.GONE
        }
    }

    /**
     * Shows a list dialog built from the array resource id in items. It returns without showing
     * anything when the activity is finishing or destroyed, so no dialog is attached to a dead
     * window.
     */
    fun showListDialog(title: String?, items: Int, listener: DialogInterface.OnClickListener?) {
        if (this.isFinishing) return
        if (this.isDestroyed) return

        if (currentDialog != null) {
            if (currentDialog!!.isShowing) {
                currentDialog?.dismiss()
            }
        }

        val builder = AlertDialog.Builder(this)
        if (StringUtils2.isNotEmpty(title)) {
            builder.setTitle(title)
        }
        builder.setItems(items, listener)
        currentDialog = builder.create()
        currentDialog?.let {
            it.show()
            val params = it.window?.attributes
            // Width is the screen width minus a 10dp margin on each side, e.g. 1080px at density 3
            // gives 1080 - 30*2 = 1020px.
            params?.width =
                ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(10f) * 2
            params?.gravity = Gravity.CENTER
            // When the user is ad-eligible and not VIP, FLAG_SECURE keeps the dialog out of
            // screenshots and screen recordings.
            if (UserSessionManager.isNonVipAdEligible()) {
                params?.let { it.flags = it.flags or WindowManager.LayoutParams.FLAG_SECURE }
            }
            it.window?.attributes = params
        }
    }

    /**
     * Same lifecycle guard, single-dialog rule and sizing as showListDialog. The positive button
     * is always added, but the negative button only when its text is non-empty.
     */
    fun showMessageDialog(
        title: String?,
        message: String?,
        positionButton: String?,
        listener: DialogInterface.OnClickListener?,
        negativeButton: String?,
        listener1: DialogInterface.OnClickListener?
    ) {
        if (this.isFinishing) return
        if (this.isDestroyed) return

        if (currentDialog != null) {
            if (currentDialog!!.isShowing) {
                currentDialog?.dismiss()
            }
        }

        val builder = AlertDialog.Builder(this)
        if (StringUtils2.isNotEmpty(title)) {
            builder.setTitle(title)
        }
        builder.setMessage(message)
        builder.setPositiveButton(positionButton, listener)
        if (StringUtils2.isNotEmpty(negativeButton)) {
            builder.setNegativeButton(negativeButton, listener1)
        }
        currentDialog = builder.create()
        currentDialog?.let {
            it.show()
            val params = it.window?.attributes
            params?.width =
                ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(10f) * 2
            params?.gravity = Gravity.CENTER
            it.window?.attributes = params

            // Here FLAG_SECURE is set through addFlags on the window rather than on the params
            // copy used by the list dialog.
            if (UserSessionManager.isNonVipAdEligible()) {
                it.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
            it.window?.attributes = params
        }
    }

    /**
     * If the download service is already running, it toasts and returns so that a second download
     * is not started. A cached APK whose MD5 matches is installed directly; otherwise the service
     * is started with the URL, MD5 and target path. Without a download URL, the popup is simply
     * dismissed.
     */
    override fun onUpdateClick() {
        if (ServiceUtils.isServiceRunning(UpdateApkService::class.java)) {
            ToastUtils.showShort(StringDecoder.decode("", ""))
            return
        }
        if (viewModel.versionInfo != null && !StringUtils2.isEmpty(
                viewModel.versionInfo?.config?.downUrl)
        ) {
            viewModel.versionInfo?.run {
                val config = this.config ?: return
                // Only the value 1 counts as forced; a forced update leaves the popup showing
                // after install or download starts, so the user cannot dismiss it here.
                val forceUpdate = config.forceUpdate == 1
                val md5 = config.apkMd5
                // versionName!! throws if the config has no version name, even though the URL was
                // checked.
                val filename = FileUtils.getApkFile(config.versionName!!)
                val file = File(filename)
                // Install directly only when an expected MD5 exists, the file is present, and its
                // hash with newlines stripped is equal to it. If the MD5 is empty or the file is
                // missing, the code falls through to a fresh download.
                if (!TextUtils.isEmpty(md5) && file.exists() && md5 == FileHasher.hash(
                        file)!!.replace("\n", "")
                ) {
                    FileUtils.installApk(this@SettingActivityNew, filename)
                    if (!forceUpdate) {
                        newVersionPopup?.dismiss()
                    }
                    return
                }
                ToastUtils.showShort(StringDecoder.decode("", ""))
                // The service receives the download URL, the expected MD5 and the same APK path
                // checked above, so a finished download can be found and verified on the next tap.
                val updateApkIntent =
                    Intent(this@SettingActivityNew, UpdateApkService::class.java)
                updateApkIntent.putExtra(StringDecoder.decode("", ""), config.downUrl)
                updateApkIntent.putExtra(StringDecoder.decode("", ""), md5)
                updateApkIntent.putExtra(StringDecoder.decode("", ""),
                    FileUtils.getApkFile(config.versionName!!))
                startService(updateApkIntent)
                if (!forceUpdate) {
                    newVersionPopup?.dismiss()
                }
            }
        } else {
            newVersionPopup?.dismiss()
        }
    }

    /**
     * Called from the update popup; exitApp true closes every activity of the app, otherwise only
     * the popup is dismissed.
     */
    override fun onCancelClick(exitApp: Boolean) {
        if (exitApp) {
            AppContext.instance.finishAllActivities()
        } else {
            newVersionPopup?.dismiss()
        }
    }

    /**
     * Shows a tip, then stores the checked state under a key; the float-ball switch in initView
     * uses its own lambda instead of this callback.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        ToastUtils.showShort(getString(R.string.toast_home_4g_play_tip_5))
        KvStore.putBoolean(
            StringDecoder.decode("", ""), isChecked
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.obbetor.camera.R.id.ll_feedback -> {
                CommonWebActivity.start(this, ApiEndpoints.getWebimUrl())
                VideoEffectTracker.trackEvent(StringDecoder.decode("", ""))
            }

            com.obbetor.camera.R.id.ll_account_cancellation -> {
                AdSdk.openLogoutPage(this)
                VideoEffectTracker.trackEvent(StringDecoder.decode("", ""))
            }

            com.obbetor.camera.R.id.ll_clear_cache -> {
                // The confirmation dialog opens only when there is something to clear; with zero
                // bytes, only a toast is shown. The tracking event fires either way.
                if (viewModel.cacheSize > 0) {
                    showMessageDialog(
                        null,
                        getString(R.string.tips_clear_cache),
                        getString(R.string.confirm),
                        { dialog, which -> onClearCacheConfirmed(this, dialog, which) }, getString(R.string.cancel), null)
                } else {
                    ToastHelper.showTextToast(StringDecoder.decode("", ""),
                        this)
                }
                VideoEffectTracker.trackEvent(StringDecoder.decode("", ""))
            }

            com.obbetor.camera.R.id.ll_assess -> {
                ViewHelper.showAssessmentDialog(this)
            }

            com.obbetor.camera.R.id.tv_version_check -> {
                // A null versionInfo is reported as already being the latest version; a null
                // config returns silently.
                if (viewModel.versionInfo == null) {
                    ToastHelper.showToast(
                        R.string.toast_is_lastes_version, this
                    )
                    return
                }

                val config = viewModel.versionInfo?.config ?: return

                // The popup is reused; if it is still showing it is dismissed, then shown again,
                // so the same config is displayed each time.
                if (newVersionPopup == null) {
                    newVersionPopup =
                        NewVersionDialog(this, config, StringDecoder.decode("", ""), this)
                } else {
                    if (newVersionPopup?.isShowing == true) {
                        newVersionPopup?.dismiss()
                    }
                }
                newVersionPopup?.showPopupWindow()
            }

            com.obbetor.camera.R.id.sb_export_720p -> {
                // A non-VIP user outside the special channel group has the switch reverted and is
                // sent to the VIP screen. Otherwise the stored flag is set to the inverse of
                // viewModel.isSettingFlag().
                if (!UserSessionManager.isVipActive() && !ChannelManager.isSpecialChannelGroup()) {
                    binding.sbExport720p.isChecked = false
                    val bundle = Intent()
                    bundle.putExtra(StringDecoder.decode(
                        "", ""),
                        StringDecoder.decode("", ""))
                    bundle.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    bundle.setClass(this, VipActivity::class.java)
                    startActivity(bundle)
                } else {
                    KvStore.putBoolean(
                        StringDecoder.decode("", ""),
                        !viewModel.isSettingFlag()
                    )
                }
                // The event name has three parts, and the middle one is chosen by the stored flag
                // read after the update, defaulting to false.
                VideoEffectTracker.trackEvent(StringDecoder.decode("", "") + (if (KvStore.getBoolean(
                        StringDecoder.decode("", ""), false)) StringDecoder.decode("", "") else StringDecoder.decode(
                    "", "")) + StringDecoder.decode("", ""))
            }

            com.obbetor.camera.R.id.btn_logout -> {
                // Confirming runs onLogoutConfirmed; the negative button has no listener and only
                // closes the dialog.
                showMessageDialog(StringDecoder.decode("", ""), StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    { dialog, which -> onLogoutConfirmed(this, dialog, which) },
                    StringDecoder.decode("", ""), null)
                VideoEffectTracker.trackEvent(StringDecoder.decode("", ""))
            }

            com.obbetor.camera.R.id.ll_user_protocol -> {
                ServiceLocator.get(AgreementNavigator::class.java)?.openUserAgreement(this)
            }

            com.obbetor.camera.R.id.ll_payment_agreement -> {
                val intent = Intent(this, CommonWebActivity::class.java)
                // The agreement URL depends on the custom activity channel, so different channels
                // can open different pages.
                intent.putExtra(StringDecoder.decode("", ""), ApiEndpoints.buildServiceAgreementUrl(ChannelManager.getCustomActivityChannel()))
                startActivity(intent)
            }

            com.obbetor.camera.R.id.ll_auto_renewal_agreement -> {
                val intent = Intent(this, CommonWebActivity::class.java)
                intent.putExtra(StringDecoder.decode("", ""), ApiEndpoints.buildPrivacyAgreementUrl(ChannelManager.getCustomActivityChannel()))
                startActivity(intent)
            }

            com.obbetor.camera.R.id.ll_privacy -> {
                ServiceLocator.get(AgreementNavigator::class.java)?.openPrivacyAgreement(this)
            }

            com.obbetor.camera.R.id.tv_toolbar_title -> {
                // Tapping the title several times reveals channel and device details
                if (binding.tvHelpfulMsg.visibility == View.VISIBLE) return
                // Each tap counts down from 5; the fifth tap brings the count to 0 and shows the
                // text, and taps after that return early above.
                helpTapCount--
                if (helpTapCount <= 0) {
                    binding.tvHelpfulMsg.visibility = View.VISIBLE
                    // Builds labelled lines joined by newlines for channel, custom activity
                    // channel, nature-user flag and device info, followed by one final label.
                    binding.tvHelpfulMsg.text =
                        (StringDecoder.decode("", "") + ChannelManager.getChannel(
                            this
                        ) + "\n"
                                + StringDecoder.decode("", "") + ChannelManager.getCustomActivityChannel() + "\n" +
                                StringDecoder.decode("", "") + ChannelManager.isNatureUser() + "\n" +
                                StringDecoder.decode("", "") + DeviceInfo.getInfo(this) + "\n" +
                                StringDecoder.decode("", ""))
                }
            }
        }
    }
}
