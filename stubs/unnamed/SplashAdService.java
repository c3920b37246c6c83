// Stand-in for the ad SDK's splash service, looked up through ServiceLocator: it holds the listener AdSdk gives
// it; a load is only logged, since its listener has no ad callbacks to answer with.
package unnamed;

import android.content.Context;

public class SplashAdService {

    private AdListener listener;

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void load(Context context, int type, AdListener listener) {
        SdkLogger.info(null, "splash ad " + type + " requested");
    }
}
