// Stand-in for the ad SDK's WebErrorInfo model: only the fields this tree reads and writes.
package com.kwad.components.core.webview.tachikoma.model;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class WebErrorInfo extends BaseJsonParse {
    public int errorCode;
    public String errorReason;
    public String pageUrl;
    public int statusCode;
}
