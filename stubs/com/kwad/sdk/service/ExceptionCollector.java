// Stand-in for the ad SDK's exception collector: forwards to the registered ExceptionService.
package com.kwad.sdk.service;

public final class ExceptionCollector {
    private ExceptionCollector() {
    }

    public static void gatherException(Throwable t) {
        ServiceProvider.reportSdkCaughtException(t);
    }
}
