// Stand-in for the ad SDK's RewardCountdownInfo model: only the fields this tree reads and writes.
package com.kwad.components.ad.reward.model;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class RewardCountdownInfo extends BaseJsonParse {
    public int closeDelay;
    public int showDelay;
}
