// Stands in for the ad SDK's start-up parameters (AdSdk.init / initInBackground read them); the app builds them
// in AppLifecycleCallbacks.createConfig with its debug flag and channel. The SDK's other switches keep their
// off/empty values here: no OAID or IMEI request, the production environment (1), no process guard, no
// attribution app id, no product id.
package unnamed

import com.yao.guang.base.log.LogConfigE

class SdkParams(val isDebug: Boolean, val channel: String) {
    val isNeedInitOaid = false
    val isNeedRequestImei = false

    /** 1 is production; any other value makes AdSdk.isAttributionEnabled() pick the test hosts. */
    val isDebugFlag = 1
    val userProps = 0
    val csjGameFlag = -1
    val logConfigs: Array<LogConfigE>? = null
    val isProcessGuardEnabled = false
    val enableProductId = false
    val appVersion = ""
    val isPrivacySupportExit = false
    val oceanAppId = ""
    val wxAppId = ""
    val prdidValue = ""
    val sessionId = ""

    /** Where AdSdk.runAuthCheck sends the user to sign in: nowhere in this build. */
    val gotoLoginHandler = AdSdk.Callback {}

    var activityChannelName = ""
        private set

    fun setActivityChannel(channel: String) {
        activityChannelName = channel
    }
}
