// Stand-in for the ad SDK's download progress listener.
package com.kwad.sdk.export.proxy;

public interface AdHttpResponseListener {
    void onResponseStart();

    /** Bytes read so far and the total (-1 when unknown); true stops the download. */
    boolean onResponseProgress(long readBytes, long totalBytes);

    void onResponseEnd();
}
