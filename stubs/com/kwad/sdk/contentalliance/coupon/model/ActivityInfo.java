// Stand-in for the ad SDK's ActivityInfo model: only the fields this tree reads and writes.
package com.kwad.sdk.contentalliance.coupon.model;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class ActivityInfo extends BaseJsonParse {
    public int actTypeId;
    public int sceneTypeId;
}
