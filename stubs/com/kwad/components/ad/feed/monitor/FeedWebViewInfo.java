// Stand-in for the ad SDK's FeedWebViewInfo model: only the fields this tree reads and writes.
package com.kwad.components.ad.feed.monitor;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class FeedWebViewInfo extends BaseJsonParse {
    public long durationMs;
    public String event;
    public String sceneId;
    public int timeType;
    public String url;
}
