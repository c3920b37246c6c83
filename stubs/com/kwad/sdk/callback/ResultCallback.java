// Stand-in for the ad SDK's result callback.
package com.kwad.sdk.callback;

public interface ResultCallback<T> {
    void onResult(T result);
}
