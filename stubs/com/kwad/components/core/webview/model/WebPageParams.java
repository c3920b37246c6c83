// Stand-in for the ad SDK's WebPageParams model: only the fields this tree reads and writes.
package com.kwad.components.core.webview.model;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class WebPageParams extends BaseJsonParse {
    public String params;
    public String title;
    public String url;
}
