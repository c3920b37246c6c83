// Stand-in for the ad SDK's WebViewConfigInfo model: only the fields this tree reads and writes.
package com.kwad.sdk.core.webview.handler.model;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class WebViewConfigInfo extends BaseJsonParse {
    public int height;
    public int width;
    public double x;
    public double y;
}
