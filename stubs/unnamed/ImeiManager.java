// Stand-in for the ad SDK's IMEI holder, which cannot be had: the app has no phone-state permission, so no IMEI is
// read; it holds one set by hand, and its long values are all 0.
package unnamed;

import android.content.Context;

public class ImeiManager {

    private static final ImeiManager instance = new ImeiManager();
    private String imei;

    public static ImeiManager getInstance() {
        return instance;
    }

    public void requestImei(Context context) {
    }

    public long getLongValue(String key) {
        return 0;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }
}
