// Stand-in for the ad SDK framework's develop flag: a release build, so it is off.
package com.kwad.framework.debug;

public final class DevelopFlags {
    public static boolean isDevelopEnable = false;

    private DevelopFlags() {
    }
}
