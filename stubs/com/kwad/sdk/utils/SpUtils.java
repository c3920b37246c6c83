// Stand-in for the ad SDK's SharedPreferences helper: only the members this tree calls.
package com.kwad.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.kwad.sdk.service.ServiceProvider;

public final class SpUtils {
    private static final String AD_PUSH_PREFS = "ksadsdk_ad_push";
    private static final String KEY_LAST_AD_PUSH_TIME = "last_ad_push_time";

    private SpUtils() {
    }

    private static SharedPreferences prefs(String name) {
        Context context = ServiceProvider.getContext();
        return context == null ? null : context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String getString(String prefsName, String key, String defaultValue) {
        SharedPreferences prefs = prefs(prefsName);
        return prefs == null ? defaultValue : prefs.getString(key, defaultValue);
    }

    public static void putString(String prefsName, String key, String value) {
        SharedPreferences prefs = prefs(prefsName);
        if (prefs != null) {
            prefs.edit().putString(key, value).apply();
        }
    }

    /** When an ad push was last shown (ms since the epoch), 0 when never. */
    public static long getLastAdPushTime() {
        SharedPreferences prefs = prefs(AD_PUSH_PREFS);
        return prefs == null ? 0L : prefs.getLong(KEY_LAST_AD_PUSH_TIME, 0L);
    }
}
