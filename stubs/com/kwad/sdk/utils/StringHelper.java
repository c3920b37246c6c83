// Stand-in for the ad SDK's string checks: only the members this tree calls.
package com.kwad.sdk.utils;

import android.text.TextUtils;
import android.webkit.URLUtil;

public final class StringHelper {
    private StringHelper() {
    }

    /** Null, empty, or the text "null" that optString gives for a JSON null. */
    public static boolean isNullString(String s) {
        return TextUtils.isEmpty(s) || "null".equals(s);
    }

    /** Not an http(s) URL. */
    public static boolean isInvalidUrl(String url) {
        return !URLUtil.isNetworkUrl(url);
    }
}
