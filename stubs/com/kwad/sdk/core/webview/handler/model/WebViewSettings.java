// Stand-in for the ad SDK's WebViewSettings model: only the fields this tree reads and writes.
package com.kwad.sdk.core.webview.handler.model;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class WebViewSettings extends BaseJsonParse {
    public WebViewConfigInfo configInfo;
    public int displayMode;
    public String pageUrl;
}
