// Stand-in for the ad SDK's AppInfoHandler class: only the fields this tree reads and writes.
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class AppInfoHandler {
    public static class AppInfo extends BaseJsonParse {
        public String appId;
        public String appName;
        public int appSize;
        public String description;
        public boolean extraEnabled;
        public boolean featureEnabled;
        public String icon;
        public String linkUrl;
        public String md5;
        public boolean optionEnabled;
        public String pkgName;
        public String storeUrl;
        public int type;
        public String url;
        public String version;
        public int versionCode;
    }
}
