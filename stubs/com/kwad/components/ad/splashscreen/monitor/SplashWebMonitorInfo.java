// Stand-in for the ad SDK's SplashWebMonitorInfo model: only the fields this tree reads and writes.
package com.kwad.components.ad.splashscreen.monitor;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class SplashWebMonitorInfo extends BaseJsonParse {
    public long durationMs;
    public String event;
    public String sceneId;
    public int status;
    public int timeType;
    public String url;
}
