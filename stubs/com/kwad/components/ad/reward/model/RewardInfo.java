// Stand-in for the ad SDK's RewardInfo model: only the fields this tree reads and writes.
package com.kwad.components.ad.reward.model;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class RewardInfo extends BaseJsonParse {
    public int count;
    public long rewardTime;
    public int rewardType;
    public long time;
}
