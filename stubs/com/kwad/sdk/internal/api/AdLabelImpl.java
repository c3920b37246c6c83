// Stand-in for the ad SDK's AdLabelImpl model: only the fields this tree reads and writes.
package com.kwad.sdk.internal.api;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class AdLabelImpl extends BaseJsonParse {
    public String channel;
    public long cpmBidFloor;
    public String historyTitle;
    public String postTitle;
    public String prevTitle;
    public int thirdAge;
    public int thirdGender;
    public String thirdInterest;
}
