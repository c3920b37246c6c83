// Stand-in for the ad SDK's AppStatusHandler class: only the fields this tree reads and writes.
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class AppStatusHandler {
    public static class AppInfo extends BaseJsonParse {
        public String packageName;
        public String version;
    }

    public static class ProgressStatus extends BaseJsonParse {
        public int progress;
        public int status;
    }
}
