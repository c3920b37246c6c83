// Stand-in for the ad SDK's device id, which cannot be had: a random id made once per install and kept in the
// app's preferences.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class DeviceIdProvider {

    private static Context appContext;
    private static String deviceId;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        getDeviceId(context);
    }

    public static String getDeviceId() {
        return appContext == null ? deviceId : getDeviceId(appContext);
    }

    public static synchronized String getDeviceId(Context context) {
        if (deviceId == null && context != null) {
            SharedPreferences prefs = context.getSharedPreferences("ad_sdk_device", Context.MODE_PRIVATE);
            deviceId = prefs.getString("device_id", null);
            if (deviceId == null) {
                deviceId = UUID.randomUUID().toString();
                prefs.edit().putString("device_id", deviceId).apply();
            }
        }
        return deviceId;
    }
}
