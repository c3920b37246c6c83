// Stand-in for the ad SDK framework's build flags: a release build, so both are off.
package com.kwad.framework.config;

public final class FrameworkConfig {
    public static boolean isDevelopEnable = false;
    public static boolean flagEnabled = false;

    private FrameworkConfig() {
    }
}
