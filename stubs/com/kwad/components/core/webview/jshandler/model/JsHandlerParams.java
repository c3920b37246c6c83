// Stand-in for the ad SDK's JsHandlerParams model: only the fields this tree reads and writes.
package com.kwad.components.core.webview.jshandler.model;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class JsHandlerParams extends BaseJsonParse {
    public boolean enabled;
    public String message;
    public com.kwad.sdk.core.webview.handler.model.WebViewSettings settings;
    public int status;
}
