// Stand-in for the ad SDK's FeedSlideConf model: only the fields this tree reads and writes.
package com.kwad.sdk.core.response.model;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class FeedSlideConf extends BaseJsonParse {
    public int maxRange;
    public int minRange;
}
