// Stand-in for the ad SDK's RewardState model: only the fields this tree reads and writes.
package com.kwad.components.ad.reward.presenter.state;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class RewardState extends BaseJsonParse {
    public boolean enabled;
}
