// Stand-in for the ad SDK's RewardStatusHandler class: only the fields this tree reads and writes.
package com.kwad.components.ad.reward.bridge;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class RewardStatusHandler {
    public static class RewardStatus extends BaseJsonParse {
        public int status;
    }
}
