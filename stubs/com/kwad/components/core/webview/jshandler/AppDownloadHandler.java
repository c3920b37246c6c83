// Stand-in for the ad SDK's AppDownloadHandler class: only the fields this tree reads and writes.
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class AppDownloadHandler {
    public static class AppInfo extends BaseJsonParse {
        public String appName;
        public String description;
        public long fileSize;
        public String icon;
        public String md5;
        public String pkgName;
        public String url;
        public String version;
        public int versionCode;
    }

    public static class ResultInfo extends BaseJsonParse {
        public double progress;
        public int status;
    }
}
