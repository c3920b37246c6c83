// Stand-in for the ad SDK's InterstitialReportInfo model: only the fields this tree reads and writes.
package com.kwad.components.ad.interstitial.report;

import com.kwad.sdk.core.response.base.BaseJsonParse;

/**
 * Public fields only, with no methods beyond what BaseJsonParse gives. Callers read and set them
 * directly.
 */
public class InterstitialReportInfo extends BaseJsonParse {
    public String abParams;
    public long actionType;
    public long callbackType;
    public long clickSceneType;
    public long creativeId;
    public long downloadDuration;
    public long downloadSize;
    public int downloadType;
    public int expectedRenderType;
    public long itemClickType;
    public long loadDataTime;
    public int materialType;
    public long playStartedDuration;
    public long renderDuration;
    public int renderType;
    public int status;
    public int type;
    public long videoDuration;
    public String videoUrl;
    public double visiblePercent;
}
