// Stand-in for OPPO's HeyTap push client (a device push service that can't be had here): only what this tree calls.
package com.heytap.msp.push;

import android.content.Context;

public final class HeytapPushManager {

    private HeytapPushManager() {
    }

    /** This host has no HeyTap push service. */
    public static boolean isSupportPush(Context context) {
        return false;
    }
}
