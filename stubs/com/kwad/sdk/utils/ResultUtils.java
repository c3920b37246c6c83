// Stand-in for the ad SDK's conversion-URL helper: only the members this tree calls.
package com.kwad.sdk.utils;

import android.content.Context;

public final class ResultUtils {
    /** Listener for an ad log's result (the tree only passes it along). */
    public interface ResultListener {
    }

    private ResultUtils() {
    }

    /** The URL to open; this build knows no URL macros, so it is returned as given. */
    public static String resolveUrl(Context context, String url, boolean clientProofreadTime) {
        return url;
    }
}
