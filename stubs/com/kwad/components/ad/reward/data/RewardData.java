// Stand-in for the ad SDK's RewardData model: only the fields this tree reads and writes.
package com.kwad.components.ad.reward.data;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class RewardData extends BaseJsonParse {
    public long time;
    public int type;
}
