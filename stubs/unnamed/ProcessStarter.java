// Stand-in for the ad SDK's process start step, which cannot be had: it records that it ran.
package unnamed;

import android.app.Application;

public class ProcessStarter {

    private static boolean started;

    public static void init(Application application) {
        started = true;
    }
}
