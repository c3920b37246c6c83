// Stand-in for the ad SDK's base WebViewClient: serves requests from the H5 offline packages when hybrid loading is on.
package com.kwad.sdk.core.webview.client;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.kwad.sdk.core.webview.preload.H5PreloadManager;

public class BaseWebViewClient extends WebViewClient {
    /** The page's id for load reporting. */
    protected String mUniqueId;
    private boolean needHybridLoad = true;

    public void setNeedHybridLoad(boolean needHybridLoad) {
        this.needHybridLoad = needHybridLoad;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        if (needHybridLoad && request != null && request.getUrl() != null) {
            WebResourceResponse cached = H5PreloadManager.getInstance()
                    .interceptRequest(request.getUrl().toString(), mUniqueId);
            if (cached != null) {
                return cached;
            }
        }
        return super.shouldInterceptRequest(view, request);
    }
}
