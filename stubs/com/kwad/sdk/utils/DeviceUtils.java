// Stand-in for the ad SDK's device helper: the OAID the host app presets, if any.
package com.kwad.sdk.utils;

public final class DeviceUtils {
    private static volatile String presetOaid;

    private DeviceUtils() {
    }

    /** Set by the host app to give the SDK its OAID; null clears it. */
    public static void setPresetOaid(String oaid) {
        presetOaid = oaid;
    }

    public static boolean usePresetOaid() {
        return presetOaid != null;
    }

    public static String getPresetOaid() {
        return presetOaid;
    }
}
