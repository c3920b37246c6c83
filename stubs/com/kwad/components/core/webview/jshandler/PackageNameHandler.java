// Stand-in for the ad SDK's PackageNameHandler class: only the fields this tree reads and writes.
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class PackageNameHandler {
    public static class PackageNameInfo extends BaseJsonParse {
        public String packageName;
    }
}
