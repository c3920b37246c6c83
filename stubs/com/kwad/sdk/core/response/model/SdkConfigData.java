// Stand-in for the ad SDK's SdkConfigData class: only the fields this tree reads and writes.
package com.kwad.sdk.core.response.model;

import com.kwad.sdk.preload.model.PreloadConfig;
import java.util.List;
import com.kwad.sdk.core.response.base.BaseJsonParse;

public class SdkConfigData {
    public static class CouponActiveConfig extends BaseJsonParse {
        public com.kwad.sdk.contentalliance.coupon.model.ActivityInfo activityInfo;
        public String bottomTitle;
        public TemplateConfig couponInfoConfig;
        public TemplateConfig couponOpenConfig;
        public int popUpShowTimeSeconds;
        public String secondTitle;
        public String title;
        public int videoSeconds;
        public int videoThreshold;
    }

    public static class TemplateConfigMap extends BaseJsonParse {
        public TemplateConfig couponInfoConfig;
        public TemplateConfig couponOpenConfig;
    }

    public List<PreloadConfig> h5PreloadConfigs;
}
