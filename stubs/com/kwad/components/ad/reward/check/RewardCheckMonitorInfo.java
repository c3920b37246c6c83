// Stand-in for the ad SDK's RewardCheckMonitorInfo model: only the fields this tree reads and writes.
package com.kwad.components.ad.reward.check;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class RewardCheckMonitorInfo extends BaseJsonParse {
    public int checkType;
    public int code;
    public long creativeId;
    public long dataLoadInterval;
    public int enviType;
    public long posId;
    public int requestStatus;
}
