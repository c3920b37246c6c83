// Stand-in for the ad SDK's context service: the application context.
package com.kwad.sdk.service.api;

import android.content.Context;

public interface ContextService {
    Context getContext();
}
