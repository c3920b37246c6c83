// Stand-in for the ad SDK's InterstitialState model: only the fields this tree reads and writes.
package com.kwad.components.ad.interstitial.state;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class InterstitialState extends BaseJsonParse {
    public int clickCount;
    public int showCount;
    public int state;
    public long timestamp;
}
