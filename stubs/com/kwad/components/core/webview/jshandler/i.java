// Stand-in for the ad SDK's i class: only the fields this tree reads and writes.
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class i {
    public static class a extends BaseJsonParse {
        public String Xs;
    }

    public static class b extends BaseJsonParse {
        public int MK;
        public int Xt;
        public int Xu;
    }
}
