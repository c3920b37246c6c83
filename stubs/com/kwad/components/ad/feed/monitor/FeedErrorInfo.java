// Stand-in for the ad SDK's FeedErrorInfo model: only the fields this tree reads and writes.
package com.kwad.components.ad.feed.monitor;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class FeedErrorInfo extends BaseJsonParse {
    public long errorType;
    public long feedType;
    public long materialType;
    public long width;
}
