// Stand-in for the ad SDK's InterstitialData model: only the fields this tree reads and writes.
package com.kwad.components.ad.interstitial.data;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class InterstitialData extends BaseJsonParse {
    public int dataCount;
    public long dataTime;
}
