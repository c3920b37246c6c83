// Stand-in for the ad SDK's g class: only the fields this tree reads and writes.
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class g {
    public static class a extends BaseJsonParse {
        public int loadType;
    }
}
