/*
 * Handles a request by parsing its string into the nested a model (method, url, params) and
 * handing it to a new request b together with a listener. The listener relays b's response or
 * error to the callback stored in aGZ, and onDestroy clears that field.
 */
package com.kwad.sdk.core.webview.d;

import androidx.annotation.NonNull;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.webview.message.c;
import com.kwad.sdk.core.webview.request.WebCardGetDataResponse;
import com.kwad.sdk.core.webview.request.b;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class b_2 implements com.kwad.sdk.core.webview.c.a {

    /**
     * Only the latest callback is held. A second request made before the first answers overwrites
     * it, so both results reach the newer callback.
     */
    private c aGZ;

    @Override
    public final void a(String str, @NonNull c responseCallback) {
        this.aGZ = responseCallback;
        a webRequest = new a();
        try {
            webRequest.parseJson(new JSONObject(str));
            a(webRequest);
        } catch (JSONException e) {
            // Text that is not valid JSON answers with code -1, and no request is ever sent for
            // it.
            c responseCallback2 = this.aGZ;
            if (responseCallback2 != null) {
                responseCallback2.onError(-1, StringDecoder.decode("", ""));
            }
            com.kwad.sdk.core.log.Logger.printStackTraceOnly(e);
        }
    }

    @NonNull
    @Override
    public final String getKey() {
        return StringDecoder.decode("", "");
    }

    @Override
    public final void onDestroy() {
        this.aGZ = null;
    }

    private void a(a webRequest) {
        new b().a(webRequest, new b.a() {
            @Override
            public final void a(@NonNull WebCardGetDataResponse webCardGetDataResponse) {
                // aGZ is read when the result arrives, so any result arriving after onDestroy is
                // dropped.
                c responseCallback = aGZ;
                if (responseCallback != null) {
                    responseCallback.a(webCardGetDataResponse);
                }
            }

            @Override
            public final void onError(int code, String msg) {
                c responseCallback = aGZ;
                if (responseCallback != null) {
                    responseCallback.onError(code, msg);
                }
            }
        });
    }

    /**
     * Declares only the three fields; its parseJson, called above, is the one inherited from
     * BaseJsonParse.
     */
    @KsJson
    public static final class a extends com.kwad.sdk.core.response.base.BaseJsonParse implements com.kwad.sdk.core.JsonModel {
        public String method;
        public String url;
        public String params;
    }
}
