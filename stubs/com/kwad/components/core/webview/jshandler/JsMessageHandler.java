// Stand-in for the ad SDK's JsMessageHandler class: only the fields this tree reads and writes.
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class JsMessageHandler {
    public static class JsMessageInfo extends BaseJsonParse {
        public String message;
    }
}
