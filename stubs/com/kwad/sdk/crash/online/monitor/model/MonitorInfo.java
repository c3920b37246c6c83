// Stand-in for the ad SDK's MonitorInfo model: only the fields this tree reads and writes.
package com.kwad.sdk.crash.online.monitor.model;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class MonitorInfo extends BaseJsonParse {
    public String appId;
    public String appName;
    public String appVersion;
    public String deviceId;
    public String osVersion;
    public String packageName;
    public String sdkVersion;
}
