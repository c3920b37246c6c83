// Stand-in for the ad SDK's b class: only the fields this tree reads and writes.
package com.kwad.components.core.webview.tachikoma;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class b {
    public static class i extends BaseJsonParse {
        public int rewardTime;
    }
}
