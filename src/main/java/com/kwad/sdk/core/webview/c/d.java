/*
 * Holds no state, so one instance can serve many requests, and onDestroy has nothing to clear.
 */
package com.kwad.sdk.core.webview.c;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.webview.message.c;

import unnamed.StringDecoder;

/**
 * 兜底处理: 所有调用都回调错误
 */
public final class d implements a {

    @Override
    public final void a(String str, @NonNull c responseCallback) {
        // str is never read; the callback gets code -1 whatever the request holds.
        responseCallback.onError(-1, StringDecoder.decode("", ""));
    }

    @Override
    @NonNull
    public final String getKey() {
        return "";
    }

    @Override
    public final void onDestroy() {
    }
}
