// Stand-in for the ad SDK's SplashPreloadManager class: only the fields this tree reads and writes.
package com.kwad.components.ad.splashscreen;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class SplashPreloadManager {
    public static class PreLoadItem extends BaseJsonParse {
        public long cacheTime;
        public long expiredTime;
        public String preloadId;
    }
}
