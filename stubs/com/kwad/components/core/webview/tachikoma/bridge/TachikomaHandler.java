// Stand-in for the ad SDK's TachikomaHandler class: only the fields this tree reads and writes.
package com.kwad.components.core.webview.tachikoma.bridge;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class TachikomaHandler {
    public static class TachikomaResult extends BaseJsonParse {
        public int errorCode;
        public String errorMsg;
        public int status;
    }
}
