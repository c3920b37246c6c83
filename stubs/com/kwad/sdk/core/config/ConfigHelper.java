// Stand-in for the ad SDK's config holder: the SDK config the host last set.
package com.kwad.sdk.core.config;

import com.kwad.sdk.core.response.model.SdkConfigData;

public final class ConfigHelper {
    private static volatile SdkConfigData sdkConfig;

    private ConfigHelper() {
    }

    public static void setSdkConfig(SdkConfigData config) {
        sdkConfig = config;
    }

    public static SdkConfigData getSdkConfig() {
        return sdkConfig;
    }

    /** H5 preload is on when the config names at least one preload config. */
    public static boolean isPreloadEnabled() {
        SdkConfigData config = sdkConfig;
        return config != null && config.h5PreloadConfigs != null && !config.h5PreloadConfigs.isEmpty();
    }
}
