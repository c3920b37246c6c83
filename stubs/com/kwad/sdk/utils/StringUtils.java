// Stand-in for the ad SDK's string helper: only the member this tree calls.
package com.kwad.sdk.utils;

import android.text.TextUtils;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEquals(String a, String b) {
        return TextUtils.equals(a, b);
    }
}
