// Stand-in for the ad SDK's obfuscated device-id helper com.kwad.sdk.utils.ay: only the members this tree calls.
package com.kwad.sdk.utils;

import android.content.Context;
import android.provider.Settings;

import com.kwad.sdk.core.oaid.OaidManager;
import com.kwad.sdk.service.ServiceProvider;

public final class ay {
    private ay() {
    }

    /** The Android id of the registered context, "" without one. */
    public static String getDeviceId() {
        Context context = ServiceProvider.getContext();
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The cached OAID. */
    public static String getOaid() {
        return OaidManager.getOaidSync();
    }

    /** A hardware id the SDK reads (IMEI-like); apps may not read those on current Android, so it is "". */
    public static String cJ(Context context) {
        return "";
    }

    /** As cJ: a hardware id not readable by apps on current Android, "". */
    public static String cK(Context context) {
        return "";
    }

    /** As cJ: a hardware id not readable by apps on current Android, "". */
    public static String cL(Context context) {
        return "";
    }
}
