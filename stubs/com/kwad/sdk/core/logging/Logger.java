// Stand-in for the ad SDK's second logger (ad log retry): writes like com.kwad.sdk.core.log.Logger.
package com.kwad.sdk.core.logging;

public final class Logger {
    private Logger() {
    }

    public static void i(String tag, String msg) {
        com.kwad.sdk.core.log.Logger.i(tag, msg);
    }
}
