package unnamed

import android.app.Application
import android.util.Log
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

/**
 * Starts the SensorsData analytics SDK once the install's channel is known.
 */
object ChannelInitializer {
    private const val TAG = "ChannelInitializer"

    /** The setting that names the analytics server; without it the SDK sends nothing. */
    private const val SERVER_URL_SETTING = "sensors.server.url"

    fun initSensorsData(application: Application, isNatureUser: Boolean) {
        try {
            SensorsDataAPI.startWithConfigOptions(
                application, SAConfigOptions(System.getProperty(SERVER_URL_SETTING, ""))
            )
            SensorsDataAPI.sharedInstance()
                .registerSuperProperties(JSONObject().put("isNatureUser", isNatureUser))
        } catch (e: Exception) {
            Log.w(TAG, "SensorsData start failed", e)
        }
    }
}
