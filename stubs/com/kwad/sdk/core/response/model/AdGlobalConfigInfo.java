// Stand-in for the ad SDK's AdGlobalConfigInfo class: only the fields this tree reads and writes.
package com.kwad.sdk.core.response.model;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class AdGlobalConfigInfo {
    public AdVideoPreCacheConfig adVideoPreCacheConfig;
    public int neoPageType;
    public AdGlobalConfigInfo.NeoScanAggregationSceneInfo neoScanAggregationSceneInfo;

    public static class NeoScanAggregationSceneInfo extends BaseJsonParse {
        public boolean guidSwipezShowMore;
        public boolean mute;
        public boolean neoCountDownNeedSwipeTrigger;
        public int neoCountDownTime;
        public boolean noActionStopCountDown;
        public int noActionTime;
    }
}
