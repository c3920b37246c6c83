// Stand-in for the ad SDK's AppInfoHandler class: only the fields this tree reads and writes.
package com.kwad.sdk.core.webview.handler;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class AppInfoHandler {
    public static class AppInfo extends BaseJsonParse {
        public String androidId;
        public String apiVersion;
        public int apiVersionCode;
        public String appId;
        public String appName;
        public String appVersion;
        public String brand;
        public String buildType;
        public String channel;
        public String deviceId;
        public String imei;
        public boolean isDebug;
        public String language;
        public String locale;
        public String macAddress;
        public String model;
        public String networkType;
        public String oaid;
        public String osName;
        public String osVersion;
        public String packageName;
        public int platform;
        public int screenDensity;
        public int screenHeight;
        public int screenWidth;
        public int sdkType;
        public int sdkVersionCode;
        public String sdkVersionName;
        public String serverDeviceInfo;
        public int statusBarHeight;
        public int titleBarHeight;
        public String uuid;
    }
}
