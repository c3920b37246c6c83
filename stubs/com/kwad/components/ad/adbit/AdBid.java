// Stand-in for the ad SDK's AdBid model: only the fields this tree reads and writes.
package com.kwad.components.ad.adbit;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class AdBid extends BaseJsonParse {
    public int bidEcpm;
    public long creativeId;
    public long ecpm;
    public String materialId;
    public String winNoticeUrl;
}
