// Stand-in for the ad SDK's f class: only the fields this tree reads and writes.
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class f {
    public static class a extends BaseJsonParse {
        public int showLiveStatus;
        public int showLiveStyle;
    }
}
