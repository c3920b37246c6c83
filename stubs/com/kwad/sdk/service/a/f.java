// Stand-in for the ad SDK's obfuscated SDK-info service (com.kwad.sdk.service.a.f): only the members this tree calls.
package com.kwad.sdk.service.a;

import android.content.Context;

public interface f {
    String getApiVersion();

    int getApiVersionCode();

    Context getContext();

    String getAppName();

    String getAppId();

    boolean zl();
}
