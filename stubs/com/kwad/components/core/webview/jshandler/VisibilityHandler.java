// Stand-in for the ad SDK's VisibilityHandler class: only the fields this tree reads and writes.
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class VisibilityHandler {
    public static class VisibilityParams extends BaseJsonParse {
        public int visibility;
    }
}
