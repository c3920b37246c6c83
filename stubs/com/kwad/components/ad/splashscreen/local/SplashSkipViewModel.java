// Stand-in for the ad SDK's SplashSkipViewModel model: only the fields this tree reads and writes.
package com.kwad.components.ad.splashscreen.local;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class SplashSkipViewModel extends BaseJsonParse {
    public int skipSecond;
}
