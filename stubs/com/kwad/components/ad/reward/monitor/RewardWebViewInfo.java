// Stand-in for the ad SDK's RewardWebViewInfo model: only the fields this tree reads and writes.
package com.kwad.components.ad.reward.monitor;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class RewardWebViewInfo extends BaseJsonParse {
    public long durationMs;
    public String event;
    public String pageType;
    public String sceneId;
    public String source;
    public int status;
    public int timeType;
    public String url;
}
