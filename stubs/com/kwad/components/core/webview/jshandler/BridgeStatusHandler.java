// Stand-in for the ad SDK's BridgeStatusHandler class: only the fields this tree reads and writes.
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class BridgeStatusHandler {
    public static class StatusData extends BaseJsonParse {
        public int status;
    }
}
