/*
 * Controls the navigation and page events of an ad web view according to a ClientConfig.
 * shouldOverrideUrlLoading checks the timeout window first, then an optional UrlInterceptor, then
 * dispatchUrl. dispatchUrl either hands the URL back to the WebView, launches it as an Intent, or
 * passes it to startDownload, whose result code drives the DownloadCallback and the ad log
 * reports. The page start, finish and error callbacks record events under mUniqueId and forward to
 * the config's PageListener. Call setClientConfig before the page navigates, because without a
 * config every URL is blocked.
 */
package com.kwad.sdk.core.webview.client;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.adlog.info.AdLogData;
import com.kwad.sdk.core.download.helper.ApkInstaller;
import com.kwad.sdk.core.log.Logger;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.KsAdWebView;
import com.kwad.sdk.core.webview.cache.WebViewLoadReporter;

import unnamed.StringDecoder;

public class AdWebViewClient extends BaseWebViewClient {
    /**
     * Null until setClientConfig is called; every callback checks it for null before use.
     */
    private ClientConfig clientConfig;

    /**
     * Holds the settings in a fluent style: setters return this so calls can be chained, and the
     * client reads the values through getters during navigation.
     */
    public static final class ClientConfig {
        private boolean hybridPreload;
        private KsAdWebView.ErrorListener errorListener;
        /**
         * autoLoad, directDownload and needHybridLoad start true, and timeout checking starts off.
         */
        private boolean autoLoad = true;
        private boolean directDownload = true;
        private boolean needHybridLoad = true;
        private boolean timeoutEnabled = false;
        private boolean reportAd;
        /**
         * Milliseconds since the epoch, compared against System.currentTimeMillis; 0 means not
         * set.
         */
        private long loadStartTime = 0;
        /**
         * Length of the timeout window in milliseconds.
         */
        private long timeoutMillis = 600;
        private int scene;
        private final Context mContext;
        private AdTemplate mAdTemplate;
        private KsAdWebView.PageListener pageListener;
        private KsAdWebView.DownloadCallback downloadListener;
        private KsAdWebView.UrlInterceptor urlInterceptor;

        public ClientConfig(Context context) {
            this.mContext = context;
        }

        /**
         * With timeouts off this always returns true. With them on, it needs a start time and at
         * most 600 ms elapsed. For example, start 1000 and now 1500 gives 500, which is true; now
         * 1700 gives 700, which is false. An unset start of 0 gives false, which blocks all
         * navigation.
         */
        public final boolean isWithinTimeout() {
            if (isTimeoutEnabled()) {
                long currentTimeMillis = System.currentTimeMillis();
                return this.loadStartTime > 0 && currentTimeMillis - this.loadStartTime <= this.timeoutMillis;
            }
            return true;
        }

        public final ClientConfig setUrlInterceptor(KsAdWebView.UrlInterceptor urlInterceptor) {
            this.urlInterceptor = urlInterceptor;
            return this;
        }

        /**
         * The report flag is 1 when enableReportAd(true) was set and 0 otherwise.
         */
        public final AdLogData buildAdLog() {
            return AdLogData.create()
                    .setScene(this.scene)
                    .setReportFlag(this.reportAd ? 1 : 0);
        }

        public final ClientConfig setDownloadListener(KsAdWebView.DownloadCallback downloadCallback) {
            this.downloadListener = downloadCallback;
            return this;
        }

        private boolean isTimeoutEnabled() {
            return this.timeoutEnabled;
        }

        public final KsAdWebView.UrlInterceptor getUrlInterceptor() {
            return this.urlInterceptor;
        }

        public final boolean isDirectDownload() {
            return this.directDownload;
        }

        public final boolean isNeedHybridLoad() {
            return this.needHybridLoad;
        }

        public final boolean isAutoLoad() {
            return this.autoLoad;
        }

        public final boolean isHybridPreload() {
            return this.hybridPreload;
        }

        public final void setLoadStartTime(long j) {
            this.loadStartTime = j;
        }

        public final ClientConfig setPageListener(KsAdWebView.PageListener pageListener) {
            this.pageListener = pageListener;
            return this;
        }

        public final ClientConfig enableTimeout(boolean z) {
            this.timeoutEnabled = z;
            return this;
        }

        public final ClientConfig enableReportAd(boolean z) {
            this.reportAd = z;
            return this;
        }

        public final ClientConfig setDirectDownload(boolean z) {
            this.directDownload = z;
            return this;
        }

        public final ClientConfig setAutoLoad(boolean z) {
            this.autoLoad = z;
            return this;
        }

        public final ClientConfig enableHybridPreload(boolean z) {
            this.hybridPreload = z;
            return this;
        }

        public final ClientConfig setErrorListener(KsAdWebView.ErrorListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }

        public final ClientConfig setScene(int i) {
            this.scene = i;
            return this;
        }

        public final ClientConfig setAdTemplate(AdTemplate adTemplate) {
            this.mAdTemplate = adTemplate;
            return this;
        }

        public final AdTemplate getAdTemplate() {
            return this.mAdTemplate;
        }

        public final Context getContext() {
            return this.mContext;
        }

        public final KsAdWebView.PageListener getPageListener() {
            return this.pageListener;
        }

        public final KsAdWebView.DownloadCallback getDownloadListener() {
            return this.downloadListener;
        }

        public final KsAdWebView.ErrorListener getErrorListener() {
            return this.errorListener;
        }
    }

    /**
     * ApkInstaller.openUrl returns a code, which is also returned to the caller. Code 1 fires
     * onSuccess and sends a success report. Any other code fires onFailed, and only -1 also sends
     * a failure report, so a code of 0 notifies the listener but logs nothing.
     */
    public static int startDownload(@NonNull ClientConfig clientConfig, String str) {
        int E = ApkInstaller.openUrl(clientConfig.getContext(), str);
        if (E == 1) {
            KsAdWebView.DownloadCallback downloadListener = clientConfig.getDownloadListener();
            if (downloadListener != null) {
                downloadListener.onSuccess();
            }
            AdLogReporter.reportSuccess(clientConfig.getAdTemplate(), "", 2, null);
        } else {
            KsAdWebView.DownloadCallback downloadListener2 = clientConfig.getDownloadListener();
            if (downloadListener2 != null) {
                downloadListener2.onFailed();
            }
            if (E == -1) {
                AdLogReporter.reportFailure(clientConfig.getAdTemplate(), "", 2, null);
            }
        }
        return E;
    }

    /**
     * Returns true when the URL was handled here and the WebView must not load it, or false to let
     * shouldOverrideUrlLoading fall through to the superclass.
     */
    private boolean dispatchUrl(String str) {
        try {
            // The first two prefixes are left for the WebView to load.
            if (str.startsWith(StringDecoder.decode("", ""))) {
                return false;
            }
            if (str.startsWith(StringDecoder.decode("", ""))) {
                return false;
            }
            // These two prefixes are launched as an Intent carrying the URL. True is returned even
            // when there is no config, so the WebView never loads them.
            if (str.startsWith(StringDecoder.decode("", ""))) {
                Intent intent = new Intent(StringDecoder.decode("", ""));
                intent.setData(Uri.parse(str));
                ClientConfig clientConfig = this.clientConfig;
                if (clientConfig != null) {
                    clientConfig.getContext().startActivity(intent);
                    return true;
                }
                return true;
            } else if (str.startsWith(StringDecoder.decode("", ""))) {
                Intent intent2 = new Intent(StringDecoder.decode("", ""));
                intent2.setData(Uri.parse(str));
                ClientConfig clientConfig2 = this.clientConfig;
                if (clientConfig2 != null) {
                    clientConfig2.getContext().startActivity(intent2);
                    return true;
                }
                return true;
            } else {
                // For any other URL: with directDownload on, it always goes to startDownload;
                // otherwise a URL that matches isWebUrl is consumed and anything else falls
                // through.
                ClientConfig clientConfig3 = this.clientConfig;
                if (clientConfig3 != null) {
                    if (clientConfig3.isDirectDownload()) {
                        startDownload(this.clientConfig, str);
                        return true;
                    } else if (isWebUrl(str)) {
                        return true;
                    }
                }
                return false;
            }
        } catch (Exception e) {
            Logger.printStackTrace(e);
            return false;
        }
    }

    private static boolean isWebUrl(String str) {
        // Null or empty input is not treated as a web URL.
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        return str.startsWith(StringDecoder.decode("", "")) || str.startsWith(StringDecoder.decode("", "")) || str.startsWith(StringDecoder.decode("", "")) || str.startsWith(StringDecoder.decode("", ""));
    }

    @Override // android.webkit.WebViewClient
    public void onPageFinished(WebView webView, String str) {
        // The superclass runs first, then the event is recorded and the listener is notified.
        super.onPageFinished(webView, str);
        WebViewLoadReporter.recordEvent(this.mUniqueId, StringDecoder.decode("", ""));
        ClientConfig clientConfig = this.clientConfig;
        if (clientConfig != null && clientConfig.getPageListener() != null) {
            this.clientConfig.getPageListener().onPageFinished();
        }
    }

    @Override // android.webkit.WebViewClient
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
        WebViewLoadReporter.recordEvent(this.mUniqueId, StringDecoder.decode("", ""));
        ClientConfig clientConfig = this.clientConfig;
        if (clientConfig != null && clientConfig.getPageListener() != null) {
            this.clientConfig.getPageListener().onPageStart();
        }
    }

    @Override // android.webkit.WebViewClient
    @SuppressWarnings("deprecation")
    public void onReceivedError(WebView webView, int i, String str, String str2) {
        super.onReceivedError(webView, i, str, str2);
        Logger.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + i);
        ClientConfig clientConfig = this.clientConfig;
        if (clientConfig != null && clientConfig.getPageListener() != null) {
            this.clientConfig.getPageListener().onReceivedHttpError(i, str, str2);
        }
        WebViewLoadReporter.reportWebViewFailure(str2, str);
    }

    @Override // android.webkit.WebViewClient
    public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        // Only a crash reported through didCrash, which exists from API 26, is claimed here by
        // returning true; per the WebViewClient contract this keeps the app running. All other
        // cases go to the superclass.
        boolean z = Build.VERSION.SDK_INT >= 26 && renderProcessGoneDetail != null && renderProcessGoneDetail.didCrash();
        if (z) {
            return true;
        }
        return super.onRenderProcessGone(webView, renderProcessGoneDetail);
    }

    public final void setClientConfig(ClientConfig clientConfig) {
        this.clientConfig = clientConfig;
        // Copies the needHybridLoad flag into the base class at the moment of assignment; a null
        // config throws here.
        setNeedHybridLoad(clientConfig.isNeedHybridLoad());
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        // The order matters: the event is recorded for every URL, the timeout check can block a
        // URL before the interceptor sees it, and dispatchUrl runs only when no interceptor
        // claimed the URL.
        Logger.w(StringDecoder.decode("", ""), StringDecoder.decode("", "") + str);
        WebViewLoadReporter.recordEvent(this.mUniqueId, StringDecoder.decode("", ""));
        ClientConfig clientConfig = this.clientConfig;
        if (clientConfig != null) {
            if (!clientConfig.isWithinTimeout()) {
                return true;
            }
            if (this.clientConfig.getUrlInterceptor() == null || !this.clientConfig.getUrlInterceptor().shouldOverrideUrlLoading(webView, str)) {
                if (!dispatchUrl(str)) {
                    return super.shouldOverrideUrlLoading(webView, str);
                }
                return true;
            }
            return true;
        }
        // With no config, every navigation is blocked.
        return true;
    }

    public final void setUniqueId(String str) {
        // Key under which WebViewLoadReporter records this client's page events.
        this.mUniqueId = str;
    }

    public final ClientConfig getClientConfig() {
        return this.clientConfig;
    }
}
