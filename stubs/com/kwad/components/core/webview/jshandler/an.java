// Stand-in for the ad SDK's an class: only the fields this tree reads and writes.
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class an {
    public static class b extends BaseJsonParse {
        public long creativeId;
    }
}
