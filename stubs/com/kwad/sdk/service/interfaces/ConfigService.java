// Stand-in for the ad SDK's config service as AdInfoHelper imports it: only the members it calls.
package com.kwad.sdk.service.interfaces;

public interface ConfigService {
    boolean isAdBrowseDisabled();
}
