/*
 * Routes downloads through a lazily chosen AdHttpProxy and turns any exception into a false
 * result, storing its message in a DownloadResult.
 */
package com.kwad.sdk.core.network.http;

import android.util.Log;

import com.kwad.framework.debug.DevelopFlags;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.network.proxy.DefaultHttpProxy;
import com.kwad.sdk.core.network.proxy.LocalHttpProxy;
import com.kwad.sdk.export.proxy.AdHttpProxy;
import com.kwad.sdk.export.proxy.AdHttpResponseListener;
import com.kwad.sdk.ProxyFactory;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.ConfigService;

import java.io.OutputStream;

import unnamed.StringDecoder;

public final class ProxyDownloader {
    /**
     * Chosen on the first download and kept for the life of the process, so a later change to the
     * disable flag does not switch it.
     */
    private static AdHttpProxy httpProxy;

    /**
     * False when no ConfigService is registered.
     */
    private static boolean isDisableRequest() {
        ConfigService configService = ServiceProvider.get(ConfigService.class);
        return configService != null && configService.isDisableRequest();
    }

    /**
     * Returns true whenever the proxy call completes without throwing, whatever it returns.
     * downloadResult is written only on failure, so it must be non-null for that path.
     */
    public static boolean downloadToStream(String url, OutputStream outputStream, DownloadResult downloadResult, long limit, AdHttpResponseListener listener) {
        boolean disableRequest = isDisableRequest();
        if (httpProxy == null) {
            Logger.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + disableRequest);
            // With requests disabled the proxy comes from ProxyFactory; otherwise a
            // DefaultHttpProxy is created.
            httpProxy = disableRequest ? ProxyFactory.getHttpProxy() : new DefaultHttpProxy();
        }
        if (DevelopFlags.isDevelopEnable) {
            AdHttpProxy adHttpProxy = httpProxy;
            if (adHttpProxy instanceof LocalHttpProxy) {
                Logger.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            } else {
                Logger.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
        }
        try {
            Logger.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + limit + StringDecoder.decode("", "") + url);
            httpProxy.downloadUrlToStream(url, outputStream, limit, listener);
            return true;
        } catch (Exception e) {
            Logger.d(StringDecoder.decode("", ""), Log.getStackTraceString(e));
            downloadResult.msg = e.getMessage();
            return false;
        }
    }

    /**
     * Carries the exception message of a failed download back to the caller.
     */
    public static final class DownloadResult {
        public String msg;
    }
}
