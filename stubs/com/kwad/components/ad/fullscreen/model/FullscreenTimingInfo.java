// Stand-in for the ad SDK's FullscreenTimingInfo model: only the fields this tree reads and writes.
package com.kwad.components.ad.fullscreen.model;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class FullscreenTimingInfo extends BaseJsonParse {
    public long durationMillis;
    public int triggerCount;
}
