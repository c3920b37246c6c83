// Stand-in for the ad SDK's e class: only the fields this tree reads and writes.
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class e {
    public static class a extends BaseJsonParse {
        public String data;
    }
}
