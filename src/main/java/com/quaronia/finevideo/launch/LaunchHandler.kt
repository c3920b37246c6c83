/*
 * Runs the app's startup sequence. onCreate stores the application and the AppLifecycleCallbacks
 * object in the lateinit fields, then calls initForProcess, which picks a path by process. In the
 * main process it pre-configures and background-initializes AdSdk on every start. The full SDK
 * setup in initAllSdks runs only when a custom activity channel is set and the privacy policy is
 * agreed. initAllSdks also registers the HostBridge callback, and the initialized flag makes
 * repeat calls return without doing anything.
 */
package com.quaronia.finevideo.launch

import android.app.Application
import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ProcessUtils
import com.blankj.utilcode.util.Utils
import unnamed.ActivityNavigator
import unnamed.AdSdk
import unnamed.AgreementNavigator
import unnamed.AppLifecycleCallbacks
import unnamed.BackgroundTasks
import unnamed.ChannelManager
import unnamed.HostBridge
import unnamed.Logger
import unnamed.NotificationHelper2
import unnamed.PrivacyPolicy
import unnamed.SdkInitializer
import unnamed.ServiceLocator

object LaunchHandler {
    const val TAG = "LaunchHandler"
    /**
     * Set to true only as the last step of initAllSdks.
     */
    private var initialized = false
    /**
     * Assigned only in onCreate, so calling initForProcess, initAllSdks or registerCallback before
     * onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var mLaunchService: AppLifecycleCallbacks
    private lateinit var mApplication: Application

    fun onCreate(application: Application, launchService: AppLifecycleCallbacks) {
        this.mApplication = application
        this.mLaunchService = launchService
        Logger.log(3, TAG, "onCreate", null)
        // Must come after both assignments because initForProcess reads both fields.
        initForProcess()
    }

    /**
     * 业务层仅覆写需要处理的方法，其余使用接口的默认实现。
     */
    fun registerCallback() {
        HostBridge.register(object : HostBridge.Callback {
            // These are getters, so each read asks AdSdk, ChannelManager and PrivacyPolicy again
            // instead of using values cached at registration.
            override val isDebug: Boolean get() = AdSdk.isDebug()
            override val versionName: String get() = "1.0.2"
            override val channel: String get() = ChannelManager.getChannel(mApplication)

            // This is the same test that lets initForProcess call initAllSdks. A non-empty custom
            // channel with a refused or pending policy reports false.
            override val isCustomActivityEnabled: Boolean get() =
                (ChannelManager.getCustomActivityChannel().isNotEmpty()
                        && PrivacyPolicy.get().isAgreed())

            override fun showAgreement() {
                // If ServiceLocator returns null for AgreementNavigator, the safe call skips
                // opening the page and nothing happens.
                ServiceLocator.get(AgreementNavigator::class.java)?.openUserAgreement(mApplication)
            }

            override fun showPrivacy() {
                ServiceLocator.get(AgreementNavigator::class.java)?.openPrivacyAgreement(mApplication)
            }

            override fun openHome() {
                ActivityNavigator.openHome(mApplication)
            }

            override fun logout() {
                AdSdk.openLogoutPage(ActivityUtils.getTopActivity())
            }

            override fun openIcpRecord() {
                val url = "https://beian.miit.gov.cn/#/Integrated/index"
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // The activity is started from the application context rather than from an
                // activity, which Android allows only with FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                Utils.getApp().startActivity(intent)
            }

            override fun clearCache() {
            }
        })
    }

    fun initForProcess() {
        if (ProcessUtils.isMainProcess()) {
            // An empty custom activity channel is treated as the global channel. A non-empty one
            // passes false here.
            val isGlobalChannel = ChannelManager.getCustomActivityChannel().isEmpty()
            AdSdk.setupConfigDefault(mApplication, isGlobalChannel)
            val config = mLaunchService.createConfig(mApplication)
            AdSdk.initInBackground(mApplication, config)
            // Passes true here. When initAllSdks runs later, it calls onAppBackground again with
            // false on a background task.
            mLaunchService.onAppBackground(mApplication, true)
            Logger.log(3, TAG, "预初始化商业化SDK和友盟SDK", null)

            if (ChannelManager.getCustomActivityChannel().isNotEmpty() && PrivacyPolicy.get().isAgreed()) {
                initAllSdks()

                SdkInitializer.start(mApplication) {}

                NotificationHelper2.requestBannerData()
            }
        } else {
            if (PrivacyPolicy.get().isAgreed()) {
                Logger.log(3, TAG, "非主进程且已同意隐私政策, 初始化Bugly", null)
                mLaunchService.onAppExit(mApplication)
            }
        }
    }

    fun initAllSdks() {
        if (initialized) {
            return
        }
        Logger.log(4, TAG, "初始化所有SDK", null)

        // The three calls run in order inside the async block. The calls after the block run on
        // the current thread and can finish before them.
        BackgroundTasks.runAsync {
            mLaunchService.onAppBackground(mApplication, false)
            mLaunchService.onAppCreate(mApplication)
            mLaunchService.release()
        }
        mLaunchService.onAppForeground(mApplication, false)
        mLaunchService.onInitComplete(mApplication, true, AdSdk.isDebug())
        mLaunchService.onAppExit(mApplication)
        registerCallback()
        initialized = true
    }
}
