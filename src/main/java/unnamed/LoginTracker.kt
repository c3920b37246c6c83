package unnamed

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

/**
 * Sends one SensorsData event with a name and a value; the two numbers go with them unless a caller
 * passes -1 for "none" (the notification reports pass -1 for both).
 */
object LoginTracker {

    fun track(event: String, name: String?, index: Int, value: String?, count: Int) {
        val properties = JSONObject()
        properties.putOpt("name", name)
        properties.putOpt("value", value)
        if (index != -1) properties.put("index", index)
        if (count != -1) properties.put("count", count)
        SensorsDataAPI.sharedInstance().track(event, properties)
    }
}
