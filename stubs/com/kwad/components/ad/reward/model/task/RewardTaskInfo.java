// Stand-in for the ad SDK's RewardTaskInfo model: only the fields this tree reads and writes.
package com.kwad.components.ad.reward.model.task;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class RewardTaskInfo extends BaseJsonParse {
    public String taskData;
}
