package com.quaronia.finevideo.launch

import android.app.Application
import android.util.Log
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import unnamed.AppLifecycleCallbacks
import unnamed.DeviceInfo
import unnamed.SdkParams

/**
 * The app's side of the start-up that LaunchHandler runs. The SDKs these steps start (push,
 * share, crash reporting) are not part of this build, so apart from the ad SDK's parameters and
 * the utilities each step only logs where the start has got to.
 */
class LaunchService : AppLifecycleCallbacks {

    override fun onAppCreate(application: Application) {
        Utils.init(application)
        Log.i(TAG, "app created")
    }

    override fun onAppForeground(application: Application, isColdStart: Boolean) {
        Log.i(TAG, "foreground, cold start $isColdStart")
    }

    override fun onAppBackground(application: Application, isWarmStart: Boolean) {
        Log.i(TAG, "background, warm start $isWarmStart")
    }

    override fun createConfig(application: Application): SdkParams =
        SdkParams(AppUtils.isAppDebug(), DeviceInfo.getChannelId())

    override fun onAppExit(application: Application) {
        Log.i(TAG, "exit")
    }

    override fun release() {
        Log.i(TAG, "release")
    }

    override fun onInitComplete(
        application: Application, isForegroundProcess: Boolean, isForegroundAppLifecycle: Boolean
    ) {
        Log.i(TAG, "init complete, foreground process $isForegroundProcess")
    }

    companion object {
        private const val TAG = "LaunchService"
    }
}
