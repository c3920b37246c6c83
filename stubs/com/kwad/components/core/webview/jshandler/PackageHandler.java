// Stand-in for the ad SDK's PackageHandler class: only the fields this tree reads and writes.
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class PackageHandler {
    public static class PackageInfo2 extends BaseJsonParse {
        public String packageName;
    }
}
