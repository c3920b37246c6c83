// Stand-in for the ad SDK's WebDownloadHandler class: only the fields this tree reads and writes.
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class WebDownloadHandler {
    public static class DownloadProgressInfo extends BaseJsonParse {
        public double percent;
        public int status;
        public long totalBytes;
    }

    public static class JsStringInfo extends BaseJsonParse {
        public String value;
    }
}
