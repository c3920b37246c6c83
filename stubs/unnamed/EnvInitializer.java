// Stand-in for the ad SDK's environment set-up, which cannot be had: it records that it ran.
package unnamed;

import android.content.Context;

public class EnvInitializer {

    private static boolean initialized;

    public static void init(Context context) {
        initialized = true;
    }
}
