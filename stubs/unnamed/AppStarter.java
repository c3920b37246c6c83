// Stand-in for the ad SDK's last start-up step, which cannot be had: it records that it ran.
package unnamed;

import android.content.Context;

public class AppStarter {

    private static boolean started;

    public void start(Context context) {
        started = true;
    }
}
