// Stand-in for the ad SDK's StatusHandler class: only the fields this tree reads and writes.
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class StatusHandler {
    public static class JsHandlerStatus extends BaseJsonParse {
        public int status;
    }

    public static class StatusInfo extends BaseJsonParse {
        public int id;
        public int status;
    }
}
