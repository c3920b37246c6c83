// Stand-in for the ad SDK's CardDataRequest model: only the fields this tree reads and writes.
package com.kwad.sdk.core.webview.handler.model;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class CardDataRequest extends BaseJsonParse {
    public int adStyle;
    public WebViewSettings cardConfig;
    public String cardId;
    public int cardType;
    public long creativeId;
    public boolean enabled;
    public boolean hasError;
    public boolean hasMore;
    public int pageIndex;
    public int pageSize;
    public int position;
    public boolean selected;
}
