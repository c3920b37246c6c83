// Stand-in for the ad SDK's RewardNameComponent class: only the fields this tree reads and writes.
package com.kwad.components.ad.reward.component;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class RewardNameComponent {
    public static class RewardName extends BaseJsonParse {
        public String name;
    }
}
