// Stand-in for the ad SDK's JsHandlerParams model: only the fields this tree reads and writes.
package com.kwad.components.core.webview.jshandler.bridge.model;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class JsHandlerParams extends BaseJsonParse {
    public String params;
}
