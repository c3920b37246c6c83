// Stand-in for the ad SDK's CommercialExtra model: only the fields this tree reads and writes.
package com.kwad.sdk.commercial.data;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class CommercialExtra extends BaseJsonParse {
    public String content;
    public String name;
}
