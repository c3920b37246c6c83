// Stand-in for the ad SDK's LocalSplashInfo model: only the fields this tree reads and writes.
package com.kwad.components.ad.splashscreen.local;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class LocalSplashInfo extends BaseJsonParse {
    public int count;
    public long timestamp;
}
