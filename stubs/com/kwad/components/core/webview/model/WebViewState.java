// Stand-in for the ad SDK's WebViewState model: only the fields this tree reads and writes.
package com.kwad.components.core.webview.model;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class WebViewState extends BaseJsonParse {
    public int code;
    public String extra;
    public String message;
    public String name;
}
