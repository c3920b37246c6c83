// Stand-in for the ad SDK's default HTTP proxy: downloads through the OkHttp helper.
package com.kwad.sdk.core.network.proxy;

import com.kwad.sdk.core.network.http.HttpUtils2;
import com.kwad.sdk.export.proxy.AdHttpProxy;
import com.kwad.sdk.export.proxy.AdHttpResponseListener;

import java.io.IOException;
import java.io.OutputStream;

public class DefaultHttpProxy implements AdHttpProxy {
    @Override
    public boolean downloadUrlToStream(String url, OutputStream outputStream, long limit, AdHttpResponseListener listener) throws IOException {
        return HttpUtils2.downloadUrlToStream(url, outputStream, limit, listener);
    }
}
