// Stand-in for the ad SDK's process info: only the member this tree calls.
package com.kwad.sdk.process;

import android.content.Context;

import com.kwad.sdk.service.ServiceProvider;

public final class ProcessInfo {
    private ProcessInfo() {
    }

    public static Context getContext() {
        return ServiceProvider.getContext();
    }
}
