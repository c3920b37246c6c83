// Stand-in for the ad SDK's feature service: only the members this tree calls.
package com.kwad.sdk.service.api;

public interface FeatureService {
    boolean isDegraded();
}
