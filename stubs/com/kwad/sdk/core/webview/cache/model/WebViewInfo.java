// Stand-in for the ad SDK's WebViewInfo model: only the fields this tree reads and writes.
package com.kwad.sdk.core.webview.cache.model;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class WebViewInfo extends BaseJsonParse {
    public String cacheKey;
    public String html;
    public String title;
    public String url;
}
