package unnamed

import android.content.Context
import android.os.Build
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.Utils
import com.tencent.vasdolly.helper.ChannelReaderUtil

object DeviceInfo {

    /** The channel id packaged into the app, "0" when it carries none (as AdSdk.getChannel). */
    fun getChannelId(): String = ChannelReaderUtil.getChannel(Utils.getApp()) ?: "0"

    fun isDebuggable(): Boolean = AppUtils.isAppDebug()

    /** One line describing the device and the app version, for feedback. */
    fun getInfo(context: Context): String =
        "${Build.MANUFACTURER} ${Build.MODEL}, Android ${Build.VERSION.RELEASE}, " +
            AppUtils.getAppVersionName(context.packageName)

    fun phoneId(): String = DeviceUtils.getAndroidID()
}
