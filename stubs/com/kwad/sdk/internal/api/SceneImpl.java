// Stand-in for the ad SDK's SceneImpl model: only the fields this tree reads and writes.
package com.kwad.sdk.internal.api;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class SceneImpl extends BaseJsonParse {
    public int action;
    public int adNum;
    public int adStyle;
    public String backUrl;
    public String bidResponse;
    public String bidResponseV2;
    public String comment;
    public long entryScene;
    public int height;
    public AdLabelImpl mKsAdLabel;
    public NativeAdExtraDataImpl nativeAdExtraData;
    public long posId;
    public String promoteId;
    public int screenOrientation;
    public SplashExtraDataImpl splashExtraData;
    public com.kwad.sdk.core.scene.URLPackage urlPackage;
    public long userCommRateBuying;
    public long userCommRateSharing;
    public int width;

    public int getAdStyle() {
        return adStyle;
    }
}
