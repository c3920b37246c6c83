// Stand-in for the ad SDK's first set-up step, which cannot be had: it records that it ran.
package unnamed;

import android.content.Context;

public class Initializer {

    private static boolean initialized;

    public static void init(Context context) {
        initialized = true;
    }
}
