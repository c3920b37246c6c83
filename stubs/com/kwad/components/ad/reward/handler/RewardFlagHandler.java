// Stand-in for the ad SDK's RewardFlagHandler class: only the fields this tree reads and writes.
package com.kwad.components.ad.reward.handler;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class RewardFlagHandler {
    public static class FlagData extends BaseJsonParse {
        public boolean enabled;
    }
}
