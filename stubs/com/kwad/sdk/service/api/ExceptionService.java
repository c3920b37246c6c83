// Stand-in for the ad SDK's exception service: collects caught exceptions.
package com.kwad.sdk.service.api;

public interface ExceptionService {
    void gatherException(Throwable t);
}
