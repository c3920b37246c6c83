// Stand-in for the ad SDK's PageInfo model: only the fields this tree reads and writes.
package com.kwad.sdk.core.response.model;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class PageInfo extends BaseJsonParse {
    public int pageType;
}
