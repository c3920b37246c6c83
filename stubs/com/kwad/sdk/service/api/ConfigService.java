// Stand-in for the ad SDK's config service: only the members this tree calls.
package com.kwad.sdk.service.api;

public interface ConfigService {
    /** The SDK config as JSON text. */
    String getConfigJson();

    boolean isDisableRequest();
}
