// Stand-in for the ad SDK's server settings, which cannot be had. The ad SDK's server is not reached from here:
// its base URL is the "adsdk.base.url" setting (a system property), localhost when unset.
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerConfig {

    public static String getBaseUrl() {
        return System.getProperty("adsdk.base.url", "http://localhost:8080/");
    }

    /** The parameters every SDK request carries: product id, device id and channel. */
    public static JSONObject buildBaseParams(Context context) {
        JSONObject params = new JSONObject();
        try {
            params.put("prdid", AdSdk.getAppId());
            params.put("deviceId", AdSdk.getDeviceId(context));
            params.put("channel", AdSdk.getChannel(context));
        } catch (JSONException ignored) {
        }
        return params;
    }
}
