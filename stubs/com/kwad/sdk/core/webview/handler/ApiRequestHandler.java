// Stand-in for the ad SDK's ApiRequestHandler class: only the fields this tree reads and writes.
package com.kwad.sdk.core.webview.handler;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class ApiRequestHandler {
    public static class WebRequest extends BaseJsonParse {
        public String method;
        public String params;
        public String url;
    }
}
