// Stand-in for the ad SDK's JsStatusHandler class: only the fields this tree reads and writes.
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class JsStatusHandler {
    public static class Result extends BaseJsonParse {
        public String errorMsg;
        public int status;
    }
}
