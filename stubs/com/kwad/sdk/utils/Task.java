// Stand-in for the ad SDK's task base: a Runnable whose work is doTask(); a throw is reported, not rethrown.
package com.kwad.sdk.utils;

import com.kwad.sdk.service.ServiceProvider;

public abstract class Task implements Runnable {
    public abstract void doTask();

    @Override
    public final void run() {
        try {
            doTask();
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }
}
