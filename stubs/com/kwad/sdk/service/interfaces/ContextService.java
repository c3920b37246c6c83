// Stand-in for the ad SDK's context service as AdInfoHelper imports it: the application context.
package com.kwad.sdk.service.interfaces;

import android.content.Context;

public interface ContextService {
    Context getContext();
}
