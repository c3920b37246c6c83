// Stand-in for the ad SDK's WebViewLinkInfo model: only the fields this tree reads and writes.
package com.kwad.components.core.webview.bridge.model;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class WebViewLinkInfo extends BaseJsonParse {
    public String packageName;
    public String url;
}
