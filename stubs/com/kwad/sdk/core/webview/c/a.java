// Stand-in for the ad SDK's obfuscated JS-bridge handler contract (com.kwad.sdk.core.webview.c.a): handle one call by key.
package com.kwad.sdk.core.webview.c;

import com.kwad.sdk.core.webview.message.c;

public interface a {
    /** Handles the call with its JSON argument text and answers through the callback. */
    void a(String data, c responseCallback);

    String getKey();

    void onDestroy();
}
