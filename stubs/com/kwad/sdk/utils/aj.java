// Stand-in for the ad SDK's obfuscated network helper com.kwad.sdk.utils.aj: only the member this tree calls.
package com.kwad.sdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class aj {
    private aj() {
    }

    /** The active network's ConnectivityManager type, -1 when offline or unknown. */
    public static int cy(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            return info == null ? -1 : info.getType();
        } catch (Exception e) {
            return -1;
        }
    }
}
