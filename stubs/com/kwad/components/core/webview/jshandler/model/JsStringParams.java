// Stand-in for the ad SDK's JsStringParams class: only the fields this tree reads and writes.
package com.kwad.components.core.webview.jshandler.model;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class JsStringParams {
    public static class Param extends BaseJsonParse {
        public String value;
    }
}
