/*
 * Settings screen: it shows app version, cache size, account rows and export options, and lets the
 * user act on them. On start, initViews attaches PersonEdPresenter and asks it to load data.
 * Login, binding and version-check results come back through onLoginResult, which stores
 * versionResponse when a newer build is offered. Taps on the version row open NewVersionDialog,
 * whose update button calls onUpdateClick to install a matching local APK or start
 * UpdateApkService. Preferences are read and written through KvStore, and logout posts a request
 * whose Disposable is kept so onDestroy can cancel it.
 */
package com.quaronia.finevideo.ui.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.ServiceUtils
import com.kyleduo.switchbutton.SwitchButton
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseMvpActivity
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.LogoutRespone
import com.quaronia.finevideo.http.header.BaseRequestData
import com.quaronia.finevideo.http.service.UpdateApkService
import com.quaronia.finevideo.mvp.model.bean.CheckVersionResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.mvp.model.bean.IHttpResult
import com.quaronia.finevideo.mvp.presenter.PersonEdPresenter
import com.quaronia.finevideo.ui.widget.dialog.AssessmentDialog
import com.quaronia.finevideo.ui.widget.dialog.NewVersionDialog
import com.quaronia.finevideo.utils.FileUtils
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import io.reactivex.disposables.Disposable
import java.io.File
import unnamed.AdSdk
import unnamed.AgreementNavigator
import unnamed.ApiEndpoints
import unnamed.EventBus
import unnamed.ChannelManager
import unnamed.EventMessage
import unnamed.FileHasher
import unnamed.HttpCallback
import unnamed.KvStore
import unnamed.ServiceLocator
import unnamed.StringDecoder
import unnamed.ToastUtils2
import unnamed.UserSessionManager
import unnamed.VideoEffectTracker
import unnamed.ViewHelper
import unnamed.RequestContract

class SettingActivity : BaseMvpActivity(), RequestContract.ResultListener, View.OnClickListener,
    CompoundButton.OnCheckedChangeListener, NewVersionDialog.Listener {
    /**
     * Shows the 4G playback tip, then stores the new checked state in KvStore. The toast appears
     * on every change, whether the switch was turned on or off.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        showToastMessage(getString(R.string.toast_home_4g_play_tip_5))
        KvStore.putBoolean(StringDecoder.decode("", ""), isChecked)
    }

    override fun getLayoutId(): Int = R.layout.activity_setting

    override fun getPageTitle(): String? = getString(R.string.title_setting)
    override fun getSensorTitle(): String? = getString(R.string.sensor_title_other)
    override fun getSensorEventId(): String? = getString(R.string.sensor_event_id_other)


    /**
     * Set only in onLoginResult, and only when the server reports an update with a download URL,
     * version name and size all present. A null value means no update is known, so the version row
     * shows the up-to-date toast instead of the dialog.
     */
    private var versionResponse: CheckVersionResponse? = null
    val personEdPresenter by lazy { PersonEdPresenter() }

    /**
     * Byte size of the cache folder, measured in initViews and set to 0 after a clear. The
     * clear-cache row checks it to decide between a confirm dialog and a plain toast.
     */
    private var cacheSize = 0L

    /**
     * Created on the first tap on the version row and reused after that, so several methods
     * dismiss it through null checks.
     */
    private var versionDialog: NewVersionDialog? = null
    /**
     * Copied from versionResponse on each tap on the version row, before the dialog is shown.
     * onUpdateClick reads it later, so a non-empty value means versionResponse was non-null at
     * that moment.
     */
    private var downloadUrl: String? = null
    private var forceUpdate = false
    /**
     * Taps left on the toolbar title before the channel and device info appears. Starting at 5,
     * the taps take it to 4, 3, 2, 1 and then 0, so the info shows on the fifth tap.
     */
    private var debugClickCount = 5

    /**
     * Runs when the user confirms the update in NewVersionDialog. The running-service check stops
     * a second download from starting while UpdateApkService is still at work.
     */
    override fun onUpdateClick() {
        if (ServiceUtils.isServiceRunning(UpdateApkService::class.java)) {
            ToastUtils2.show(StringDecoder.decode("", ""), this@SettingActivity)
            return
        }
        // The non-null assertions depend on downloadUrl, which is only set while versionResponse
        // is non-null. If either value is empty, the else branch just closes the dialog.
        if (isNotNullOrEmpty(downloadUrl) && isNotNullOrEmpty(versionResponse!!.config!!.versionName)) {
            val isForceUpdate = versionResponse!!.config!!.forceUpdate == 1
            val md5 = versionResponse!!.config!!.apkMd5
            val fileName = versionResponse!!.config!!.versionName
            val filePath = FileUtils.getApkPath(fileName!!)
            val apkFile = File(filePath)
            var downloadNewApk = true
            // The local APK is named by version name, so a file from an earlier download can be
            // reused. It is only reused when the server gave an MD5 and the file's hash matches
            // it.
            if (!TextUtils.isEmpty(md5) && apkFile.exists()) {
                // Newline characters are removed from the hash before comparing, so a trailing
                // line break does not cause a mismatch and an extra download.
                val fileMd5 = FileHasher.hash(apkFile)!!.replace("\n", "")
                if (md5 == fileMd5) {
                    downloadNewApk = false
                    //本地已经存在该安装包，就可以直接安装
                    FileUtils.installApk(this, filePath)
                    // A forced update keeps the dialog open after the install starts. This applies
                    // both here and in the download branch below.
                    if (!isForceUpdate) {
                        versionDialog?.dismiss()
                    }
                }
            }
            // Hands the download URL, the expected MD5 and the target APK path to UpdateApkService
            // as intent extras. The service saves the file to the same path that the hash check
            // above looks at.
            if (downloadNewApk) {
                ToastUtils2.show(StringDecoder.decode("", ""), this@SettingActivity)
                val intent = Intent(this@SettingActivity, UpdateApkService::class.java)
                intent.putExtra(StringDecoder.decode("", ""), this.downloadUrl)
                intent.putExtra(StringDecoder.decode("", ""), md5)
                intent.putExtra(
                    StringDecoder.decode("", ""),
                    FileUtils.getApkPath(versionResponse!!.config!!.versionName!!)
                )
                startService(intent)
                if (!isForceUpdate) {
                    if (versionDialog == null) return
                    versionDialog!!.dismiss()
                }
            }
        } else {
            versionDialog?.dismiss()
        }
    }

    override fun onCancelClick(exitApp: Boolean) {}

    /**
     * A positive answer enables the app through AppContext. A refusal only closes the version
     * dialog if one exists.
     */
    fun onAgreementResult(agree: Boolean) {
        if (agree) {
            AppContext.instance.setEnabled()
        } else if (versionDialog != null) {
            versionDialog!!.dismiss()
        }
    }

    /**
     * Empty messages are dropped, so only failures that carry text show a toast.
     */
    override fun showError(msg: String) {
        if (isTextNotEmpty(msg)) {
            showToastMessage(msg)
        }
    }

    override fun onRequestSuccess(path: String, key: String, result: HttpResult<*>) {}

    /**
     * Dispatches on the request key that the presenter reports. The branches are compared in
     * order, and a key that matches none of them is ignored.
     */
    override fun onLoginResult(from: String, result: IHttpResult<*>) {
        when (from) {
            // This branch and the next both show the bind-success toast, reveal the logout button
            // and post event 10002. The second one also refreshes the WeChat binding row.
            StringDecoder.decode("", "") -> {
                showToast(R.string.toast_bind_success)
                findViewById<Button>(R.id.btn_logout)!!.setVisibility(View.VISIBLE)
                EventBus.getDefault().post(EventMessage(10002))
            }

            StringDecoder.decode("", "") -> {
                showToast(R.string.toast_bind_success)
                updateWechatBindStatus(true)
                findViewById<Button>(R.id.btn_logout)!!.setVisibility(View.VISIBLE)
                EventBus.getDefault().post(EventMessage(10002))
            }

            // Version-check result. If any required config field is missing, versionResponse keeps
            // its old value and the version row is left as it was.
            StringDecoder.decode("", "") -> {
                val response = result.data as CheckVersionResponse
                if (
                    response.isUpdateFlag &&
                    response.config != null &&
                    isTextNotEmpty(response.config!!.downUrl) &&
                    isTextNotEmpty(response.config!!.versionName) &&
                    isTextNotEmpty(response.config!!.size)
                ) {
                    versionResponse = response
                    // Replaces the installed version name set in initViews with the newer one, and
                    // shows the new-version badge.
                    findViewById<TextView>(R.id.tv_version_name)!!.setText(
                        response.config!!.versionName
                    )
                    findViewById<ImageView>(R.id.iv_new_version)!!.setVisibility(View.VISIBLE)
                }
            }
        }
    }

    /**
     * Local copy of the export switch state. onClick toggles it instead of reading the switch, so
     * it must match what initViews loaded.
     */
    private var export720p: Boolean = false
    override fun initViews(savedInstanceState: Bundle?) {
        // Attaches the presenter before its data load starts.
        loadPresenterData()
        if (UserSessionManager.isVipActive()) {
            // For VIP users the stored export preference defaults to true when nothing has been
            // saved. Non-VIP users keep export720p as false.
            export720p = KvStore.getBoolean(StringDecoder.decode("", ""), true)
            findViewById<SwitchButton>(R.id.sb_export_720p)!!.setChecked(export720p)
            findViewById<LinearLayout>(R.id.ll_wallpaper_float_ball_switcher)!!.setVisibility(View.VISIBLE)
            findViewById<SwitchButton>(R.id.sb_wallpaper_float_ball)!!.setChecked(
                KvStore.getBoolean(StringDecoder.decode("", ""), true)
            )
            // The float-ball switch writes its state straight to KvStore on every change. No other
            // code in this screen reacts to it.
            findViewById<SwitchButton>(R.id.sb_wallpaper_float_ball)!!.setOnCheckedChangeListener { buttonView, isChecked ->
                KvStore.putBoolean(
                    StringDecoder.decode("", ""),
                    isChecked
                )
            }
        } else {
            findViewById<SwitchButton>(R.id.sb_export_720p)!!.setChecked(false)
            findViewById<LinearLayout>(R.id.ll_wallpaper_float_ball_switcher)!!.setVisibility(View.GONE)
        }
        findViewById<SwitchButton>(R.id.sb_export_720p)!!.setVisibility(View.VISIBLE)
        when {
            // With access allowed, the logout button is shown unless the session reports logged
            // out. Without access, the bind, logout and cancellation rows are all hidden.
            UserSessionManager.isAccessAllowed() -> {
                findViewById<Button>(R.id.btn_logout)!!.setVisibility(
                    if (UserSessionManager.isLoggedOut()) View.GONE else View.VISIBLE
                )
                findViewById<LinearLayout>(R.id.ll_account_cancellation)!!.setVisibility(View.VISIBLE)
                findViewById<View>(R.id.line_under_account_cancellation)!!.setVisibility(View.VISIBLE)
            }

            else -> {
                findViewById<Button>(R.id.btn_logout)!!.setVisibility(View.GONE)
                findViewById<LinearLayout>(R.id.ll_bind_phone)!!.setVisibility(View.GONE)
                findViewById<View>(R.id.line_bind_phone)!!.setVisibility(View.GONE)
                findViewById<LinearLayout>(R.id.ll_bind_wechat)!!.setVisibility(View.GONE)
                findViewById<View>(R.id.line_bind_wechat)!!.setVisibility(View.GONE)
                findViewById<LinearLayout>(R.id.ll_account_cancellation)!!.setVisibility(View.GONE)
                findViewById<View>(R.id.line_under_account_cancellation)!!.setVisibility(View.GONE)
            }
        }
        // Measures the cache folder once when the screen opens. The size text is set even when it
        // is hidden, so a value of 0 still gets formatted.
        cacheSize = FileUtils.getFolderSize(File(FileUtils.getCacheDirPath()))
        if (cacheSize != 0L) {
            findViewById<TextView>(R.id.tv_cache_size)!!.setVisibility(View.VISIBLE)
        } else {
            findViewById<TextView>(R.id.tv_cache_size)!!.setVisibility(View.GONE)
        }
        findViewById<TextView>(R.id.tv_cache_size)!!.setText(FileUtils.formatSize(cacheSize))
        findViewById<TextView>(R.id.tv_version_name)!!.setText(AppUtils.getAppVersionName())

        // The test-server switcher row is only made visible on internal builds. It still gets a
        // click listener below, but a hidden view cannot be tapped.
        if (ChannelManager.isInternalBuild()) {
            findViewById<TextView>(R.id.tv_test_switcher)!!.setText(
                if (ChannelManager.isNonTestMode()) {
                    StringDecoder.decode("", "")
                } else {
                    StringDecoder.decode("", "")
                }
            )
            findViewById<View>(R.id.line_test_switcher)!!.visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_test_switcher)!!.visibility = View.VISIBLE
        }
        findViewById<LinearLayout>(R.id.ll_feedback)!!.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_contact_us)!!.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_assess)!!.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_bind_phone)!!.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_bind_wechat)!!.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_clear_cache)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_test_switcher)!!.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_account_cancellation)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_version_check)!!.setOnClickListener(this)
        findViewById<SwitchButton>(R.id.sb_export_720p)!!.setOnClickListener(this)
        findViewById<Button>(R.id.btn_logout)!!.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_user_protocol)!!.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_payment_agreement)!!.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_auto_renewal_agreement)!!.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_privacy)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_toolbar_title)!!.setOnClickListener(this)
    }

    /**
     * Bound means the row and status text are disabled and the arrow is made INVISIBLE, so it
     * keeps its layout space. Unbound re-enables the row so it can be tapped again.
     */
    private fun updateWechatBindStatus(isBind: Boolean) {
        findViewById<TextView>(R.id.tv_wechat_bind_status)!!
            .setText(if (isBind) StringDecoder.decode("", "") else StringDecoder.decode("", ""))
        findViewById<TextView>(R.id.tv_wechat_bind_status)!!.setEnabled(!isBind)
        findViewById<LinearLayout>(R.id.ll_bind_wechat)!!.setEnabled(!isBind)
        findViewById<LinearLayout>(R.id.ll_bind_wechat)!!.setVisibility(View.VISIBLE)
        findViewById<View>(R.id.line_bind_wechat)!!.setVisibility(View.VISIBLE)
        findViewById<ImageView>(R.id.iv_bind_wechat_more)!!.setVisibility(if (isBind) View.INVISIBLE else View.VISIBLE)
    }

    /**
     * Request code 1009 comes from VipActivity.launch in the export switch handler.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On a successful return, the switch reflects whether VIP is now active, and the
        // preference is only forced to true when it is.
        if (requestCode == 1009 && resultCode == RESULT_OK) {
            val isVipActive = UserSessionManager.isVipActive()
            findViewById<SwitchButton>(R.id.sb_export_720p)!!.setChecked(isVipActive)
            if (isVipActive) {
                KvStore.putBoolean(StringDecoder.decode("", ""), true)
            }
        } else {
            // Every other result, including 1009 with a non-OK code, goes to UMShareAPI. That lets
            // platform authorization finish and call ShareAuthListener.
            UMShareAPI.get(this@SettingActivity).onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onClick(v: View) {
        when (v.getId()) {
            // If no AgreementNavigator is registered, the safe call turns the tap into a no-op.
            // The privacy row below works the same way.
            R.id.ll_user_protocol -> ServiceLocator.get(AgreementNavigator::class.java)?.openUserAgreement(this)
            // Both agreement rows open CommonWebActivity with a URL built for the current custom
            // activity channel.
            R.id.ll_payment_agreement -> {
                val intent = Intent(this@SettingActivity, CommonWebActivity::class.java)
                intent.putExtra(
                    StringDecoder.decode("", ""),
                    ApiEndpoints.buildAgreementUrl12(ChannelManager.getCustomActivityChannel())
                )
                startActivity(intent)
            }
            R.id.ll_auto_renewal_agreement -> {
                val intent0 = Intent(this@SettingActivity, CommonWebActivity::class.java)
                intent0.putExtra(
                    StringDecoder.decode("", ""), ApiEndpoints.buildPrivacyAgreementUrl(
                        ChannelManager.getCustomActivityChannel()
                    )
                )
                startActivity(intent0)
            }
            R.id.ll_account_cancellation -> {
                AdSdk.openLogoutPage(this)
                VideoEffectTracker.LoginTrackerHolder.track(StringDecoder.decode("", ""))
            }

            R.id.sb_export_720p -> {
                // Users who are not VIP, outside the special channel group, see the switch reset
                // to off and are sent to the VIP page. The result comes back to onActivityResult
                // with code 1009.
                if (!UserSessionManager.isVipActive() && !ChannelManager.isSpecialChannelGroup()) {
                    findViewById<SwitchButton>(R.id.sb_export_720p)!!.setChecked(false)
                    VipActivity.launch(this, null, 1009)
                } else {
                    // Flips the in-memory flag instead of reading the switch, then saves it.
                    export720p = !export720p
                    KvStore.putBoolean(
                        StringDecoder.decode("", ""),
                        export720p
                    )
                }
                // Reads the saved value back with a default of false and builds the tracking label
                // from it. A user who was sent to the VIP page is tracked with whatever value was
                // stored before.
                val state = if (KvStore.getBoolean(
                        StringDecoder.decode("", ""),
                        false
                    )
                ) StringDecoder.decode("", "") else StringDecoder.decode("", "")
                VideoEffectTracker.LoginTrackerHolder.track(StringDecoder.decode("", "") + state + StringDecoder.decode("", ""))
            }

            R.id.ll_assess -> {
                AssessmentDialog(this).show()
            }
            R.id.ll_feedback -> {
                CommonWebActivity.start(
                    this@SettingActivity,
                    ApiEndpoints.getWebimUrl()
                )
                VideoEffectTracker.LoginTrackerHolder.track(StringDecoder.decode("", ""))
            }
            R.id.ll_clear_cache -> {
                // Only asks for confirmation when the last measured size is above zero. The
                // tracking event below is sent on both paths, even if the dialog is cancelled.
                if (cacheSize > 0L) {
                    showConfirmDialog(
                        getString(R.string.tips_clear_cache),
                        getString(R.string.confirm),
                        DialogInterface.OnClickListener { di, i ->
                            FileUtils.clearDir(FileUtils.getCacheDirPath())
                            showToast(R.string.toast_clear_cache)
                            findViewById<TextView>(R.id.tv_cache_size)!!.setText(R.string.text_zero_cahce)
                            findViewById<TextView>(R.id.tv_cache_size)!!.setVisibility(View.GONE)
                            // Resetting to zero makes the next tap show the empty-cache toast
                            // without measuring the folder again.
                            cacheSize = 0
                        },
                        null
                    )
                } else {
                    showToastMessage(StringDecoder.decode("", ""))
                }
                VideoEffectTracker.LoginTrackerHolder.track(StringDecoder.decode("", ""))
            }
            R.id.tv_test_switcher -> {
                // Items come from R.array.debugMode. Index 0 and index 1 each set a server, store
                // a KvStore flag (false for 0, true for 1) and relabel the switcher, and any other
                // index does nothing.
                showItemsDialog(
                    R.array.debugMode,
                    DialogInterface.OnClickListener { dialog, which ->
                        when (which) {
                            0 -> {
                                // 正式
                                applyDebugSetting(StringDecoder.decode("", ""), null)
                                KvStore.putBoolean(StringDecoder.decode("", ""), false)
                                findViewById<TextView>(R.id.tv_test_switcher)!!.setText(StringDecoder.decode("", ""))
                            }

                            1 -> {
                                //测试
                                applyDebugSetting(StringDecoder.decode("", ""), null)
                                KvStore.putBoolean(StringDecoder.decode("", ""), true)
                                findViewById<TextView>(R.id.tv_test_switcher)!!.setText(StringDecoder.decode("", ""))
                            }
                        }
                    })
            }
            R.id.tv_toolbar_title -> {
                // Once the info text is showing, further taps return early, so the counter stops
                // changing.
                if (findViewById<TextView>(R.id.tv_helpful_msg)!!.getVisibility() == View.VISIBLE) return
                debugClickCount--
                if (debugClickCount <= 0) {
                    findViewById<TextView>(R.id.tv_helpful_msg)!!.setVisibility(View.VISIBLE)
                    // The info text lists the channel, the custom activity channel, the
                    // natural-user flag and the device model, one per line.
                    findViewById<TextView>(R.id.tv_helpful_msg)!!.setText(
                        StringDecoder.decode("", "") + ChannelManager.getChannel(this@SettingActivity) + "\n" +
                                StringDecoder.decode("", "") + ChannelManager.getCustomActivityChannel() + "\n" +
                                StringDecoder.decode("", "") + ChannelManager.isNatureUser() + "\n" +
                                StringDecoder.decode("", "") + DeviceUtils.getModel() + "\n" +
                                StringDecoder.decode("", "")
                    )
                }
            }
            R.id.tv_version_check -> {
                // versionResponse is non-null only after a positive update check, so that same
                // state decides between the dialog and the latest-version toast.
                if (versionResponse != null) {
                    forceUpdate = versionResponse!!.config!!.forceUpdate == 1
                    downloadUrl = versionResponse!!.config!!.downUrl
                    // The first tap builds the dialog with the current config. Later taps reuse it
                    // and dismiss it first if it is already showing, so showPopupWindow always
                    // runs on a closed dialog.
                    if (versionDialog == null) {
                        versionDialog = NewVersionDialog(
                            this,
                            versionResponse!!.config!!,
                            StringDecoder.decode("", ""),
                            this
                        )
                    } else if (versionDialog!!.isShowing) {
                        versionDialog?.dismiss()
                    }
                    versionDialog?.showPopupWindow()
                } else {
                    showToast(R.string.toast_is_lastes_version)
                }
            }
            R.id.ll_privacy -> ServiceLocator.get(AgreementNavigator::class.java)?.openPrivacyAgreement(this)
            R.id.btn_logout -> {
                // The confirm listener posts the logout request and keeps its Disposable in
                // logoutDisposable so onDestroy can cancel it.
                showDialog(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    DialogInterface.OnClickListener { di, i ->
                        showLoading()
                        logoutDisposable =
                            RetrofitHelper.post(
                                StringDecoder.decode("", ""),
                                BaseRequestData(),
                                object : HttpCallback<HttpResult<LogoutRespone>>() {
                                    // On success, local user prefs, the WeChat authorization and
                                    // the presenter's user data are cleared. The last login type
                                    // from the response is then saved before the screen closes.
                                    override fun onSuccess(response: HttpResult<LogoutRespone>) {
                                        AppContext.instance.clearUserPrefs()
                                        deleteOauth(SHARE_MEDIA.WEIXIN)
                                        this@SettingActivity.personEdPresenter.clearUserData()
                                        dismissLoading()
                                        KvStore.putInt(
                                            StringDecoder.decode("", ""),
                                            response.data.lastLoginType
                                        )
                                        // Closing is delayed by 500 ms through the clicked view's
                                        // post queue, which gives the loading dialog time to close
                                        // first.
                                        v.postDelayed({ finish() }, 500)
                                    }
                                },
                                { throwable: Throwable ->
                                    throwable.printStackTrace()
                                    dismissLoading()
                                })
                    },
                    StringDecoder.decode("", ""),
                    null
                )
                VideoEffectTracker.LoginTrackerHolder.track(StringDecoder.decode("", ""))
            }
        }
    }

    /** Points the app's requests at the server chosen in the debug switcher. */
    private fun applyDebugSetting(baseUrl: String, extra: String?) {
        // An empty URL leaves the base-URL system property untouched, so requests keep the server
        // they were already using.
        if (baseUrl.isNotEmpty()) {
            System.setProperty(RetrofitHelper.BASE_URL_PROPERTY, baseUrl)
        }
    }

    /**
     * The listener is null, so whether the authorization removal succeeded or failed is not
     * reported back.
     */
    private fun deleteOauth(platform: SHARE_MEDIA) {
        UMShareAPI.get(this).deleteOauth(this, platform, null)
    }

    /**
     * attachView runs only when no view is attached, so calling this again reloads the data
     * without attaching a second time.
     */
    fun loadPresenterData() {
        if (!personEdPresenter.isViewAttached()) {
            personEdPresenter.attachView(this)
        }
        personEdPresenter.loadData()
    }

    /**
     * Receives the platform authorization result that UMShareAPI sends after onActivityResult. The
     * fields it pulls from the returned map are passed to the presenter as a platform login.
     */
    inner class ShareAuthListener(var media: SHARE_MEDIA, var activity: SettingActivity) :
        UMAuthListener {
        override fun onStart(platform: SHARE_MEDIA) {}
        override fun onComplete(
            platform: SHARE_MEDIA,
            action: Int,
            data: MutableMap<String, String>
        ) {
            val openId = data.get(StringDecoder.decode("", ""))
            val nickname = data.get(StringDecoder.decode("", ""))
            val imageUrl = data.get(StringDecoder.decode("", ""))
            val gender = data.get(StringDecoder.decode("", ""))
            val uid = data.get(StringDecoder.decode("", ""))
            val sex: String
            // The gender value is compared with two known strings. Anything else, including a
            // missing value, maps to the third sex value.
            if (gender == StringDecoder.decode("", "")) {
                sex = StringDecoder.decode("", "")
            } else if (gender == StringDecoder.decode("", "")) {
                sex = StringDecoder.decode("", "")
            } else {
                sex = StringDecoder.decode("", "")
            }
            // The login type is chosen from the media field given at construction, not the
            // platform argument: 4 for QQ and 3 for every other platform.
            if (media === SHARE_MEDIA.QQ) {
                personEdPresenter.loginByPlatform(
                    4,
                    openId,
                    imageUrl,
                    nickname,
                    sex,
                    uid
                )
            } else {
                personEdPresenter.loginByPlatform(
                    3,
                    openId,
                    imageUrl,
                    nickname,
                    sex,
                    uid
                )
            }
        }

        /**
         * Any authorization failure shows the same generic toast. A cancelled authorization is
         * ignored without any message.
         */
        override fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable) {
            showToastMessage(getString(R.string.toast_authorization_fail))
        }

        override fun onCancel(platform: SHARE_MEDIA, action: Int) {}
    }

    /**
     * Stops with a toast if the platform app is not installed.
     */
    fun loginWithPlatform(type: SHARE_MEDIA) {
        if (!UMShareAPI.get(this).isInstall(this@SettingActivity, type)) {
            showToast(R.string.toast_platform_not_install)
            return
        }
        // Clears any stored authorization for the platform before asking for platform info, so the
        // user has to authorize again.
        deleteOauth(type)
        UMShareAPI.get(this@SettingActivity)
            .getPlatformInfo(this@SettingActivity, type, ShareAuthListener(type, this))
    }

    override fun onDestroy() {
        // Disposing stops the logout callback from touching views or calling finish on an activity
        // that is already destroyed. This is done before super.onDestroy.
        logoutDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        super.onDestroy()
    }

    /**
     * Holds only the latest logout request. It is set in the confirm dialog listener and read in
     * onDestroy.
     */
    private var logoutDisposable: Disposable? = null
}
