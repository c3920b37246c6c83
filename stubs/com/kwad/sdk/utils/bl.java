// Stand-in for the ad SDK's obfuscated device-info helper com.kwad.sdk.utils.bl: only the members this tree calls.
package com.kwad.sdk.utils;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

/** The short names' meanings are not known from this tree; each returns the value its comment names. */
public final class bl {
    private bl() {
    }

    /** Build.MANUFACTURER. */
    public static String Ox() {
        return Build.MANUFACTURER;
    }

    /** Build.MODEL (the caller stores it as the model). */
    public static String On() {
        return Build.MODEL;
    }

    /** Build.BRAND. */
    public static String Op() {
        return Build.BRAND;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /** Build.VERSION.SDK_INT. */
    public static int OA() {
        return Build.VERSION.SDK_INT;
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getLocale() {
        return Locale.getDefault().toString();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
