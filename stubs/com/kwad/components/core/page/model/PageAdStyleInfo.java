// Stand-in for the ad SDK's PageAdStyleInfo model: only the fields this tree reads and writes.
package com.kwad.components.core.page.model;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class PageAdStyleInfo extends BaseJsonParse {
    public int adStyle;
    public int displayType;
}
