// Stand-in for the ad SDK's k class: only the fields this tree reads and writes.
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class k {
    public static class a extends BaseJsonParse {
        public String data;
    }
}
