// Stand-in for the ad SDK's ad WebView: only the listener types this tree names.
package com.kwad.sdk.core.webview;

import android.content.Context;
import android.webkit.WebView;

public class KsAdWebView extends WebView {
    public interface ErrorListener {
    }

    public interface PageListener {
        void onPageStart();

        void onPageFinished();

        void onReceivedHttpError(int errorCode, String description, String failingUrl);
    }

    public interface DownloadCallback {
        void onSuccess();

        void onFailed();
    }

    public interface UrlInterceptor {
        boolean shouldOverrideUrlLoading(WebView webView, String url);
    }

    public KsAdWebView(Context context) {
        super(context);
    }
}
