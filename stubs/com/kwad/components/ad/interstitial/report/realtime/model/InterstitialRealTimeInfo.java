// Stand-in for the ad SDK's InterstitialRealTimeInfo model: only the fields this tree reads and writes.
package com.kwad.components.ad.interstitial.report.realtime.model;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class InterstitialRealTimeInfo extends BaseJsonParse {
    public String materialUrl;
    public long monitorIndex;
    public long renderType;
}
