// Stand-in for the ad SDK's IntValueHandler class: only the fields this tree reads and writes.
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class IntValueHandler {
    public static class Data extends BaseJsonParse {
        public int value;
    }

    public static class JsIntInfo extends BaseJsonParse {
        public int value;
    }
}
