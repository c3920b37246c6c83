// Stand-in for the ad SDK's StatusInfo model: only the fields this tree reads and writes.
package com.kwad.sdk.core.request.model;

import com.kwad.sdk.core.response.base.BaseJsonParse;
import java.util.List;

public class StatusInfo extends BaseJsonParse {
    public int code;
    public StatusInfo.NativeAdRequestInfo nativeAdRequestInfo;
    public List<RequestItemInfo> requestInfos;
    public StatusInfo.SplashAdInfo splashAdInfo;
    public int type;

    public static class NativeAdRequestInfo extends BaseJsonParse {
        public StatusInfo.NativeAdStyleControl nativeAdStyleControl;
    }

    public static class NativeAdStyleControl extends BaseJsonParse {
        public boolean enableShake;
    }

    public static class SplashAdInfo extends BaseJsonParse {
        public int dailyShowCount;
        public StatusInfo.SplashStyleControl splashStyleControl;
    }

    public static class SplashStyleControl extends BaseJsonParse {
        public boolean disableRotate;
        public boolean disableShake;
        public boolean disableSlide;
    }
}
