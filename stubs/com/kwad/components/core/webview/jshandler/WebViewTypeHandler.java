// Stand-in for the ad SDK's WebViewTypeHandler class: only the fields this tree reads and writes.
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class WebViewTypeHandler {
    public static class WebViewTypeInfo extends BaseJsonParse {
        public int extraType;
        public int type;
    }
}
