// Stand-in for the ad SDK's WebParamsHandler class: only the fields this tree reads and writes.
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class WebParamsHandler {
    public static class ParamsData extends BaseJsonParse {
        public String params;
    }
}
