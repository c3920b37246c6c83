// Stand-in for the ad SDK's process helper: only the members this tree calls.
package com.kwad.sdk.utils;

import android.os.Looper;

public final class ProcessUtils2 {
    private ProcessUtils2() {
    }

    /** Device ids are fetched in the background when asked for on the main thread. */
    public static boolean shouldFetchAsync() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
