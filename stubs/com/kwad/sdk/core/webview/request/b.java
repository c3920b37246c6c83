// Stand-in for the ad SDK's obfuscated web card data requester (webview.request.b): runs the page's request with OkHttp.
package com.kwad.sdk.core.webview.request;

import com.kwad.sdk.core.network.http.HttpUtils2;
import com.kwad.sdk.core.webview.d.b_2;
import com.kwad.sdk.utils.ThreadUtils;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class b {
    public interface a {
        void a(WebCardGetDataResponse response);

        void onError(int code, String msg);
    }

    public void a(final b_2.a request, final a callback) {
        ThreadUtils.execute(() -> {
            try {
                Request.Builder builder = new Request.Builder().url(request.url);
                if ("POST".equalsIgnoreCase(request.method)) {
                    String params = request.params == null ? "" : request.params;
                    builder.post(RequestBody.create(params, MediaType.parse("application/json; charset=utf-8")));
                }
                try (Response response = HttpUtils2.getClient().newCall(builder.build()).execute()) {
                    if (!response.isSuccessful()) {
                        callback.onError(response.code(), response.message());
                        return;
                    }
                    WebCardGetDataResponse answer = new WebCardGetDataResponse();
                    answer.data = response.body() == null ? "" : response.body().string();
                    callback.a(answer);
                }
            } catch (Exception e) {
                callback.onError(-1, String.valueOf(e.getMessage()));
            }
        });
    }
}
