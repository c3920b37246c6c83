// Stand-in for the ad SDK's obfuscated JS-bridge answer callback (com.kwad.sdk.core.webview.message.c).
package com.kwad.sdk.core.webview.message;

import com.kwad.sdk.core.JsonModel;

public interface c {
    /** Answers the call with a result model. */
    void a(JsonModel result);

    void onError(int code, String msg);
}
