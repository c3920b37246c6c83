// Stand-in for the ad SDK's CommercialPair model: only the fields this tree reads and writes.
package com.kwad.sdk.commercial.data;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class CommercialPair extends BaseJsonParse {
    public String key;
    public String value;
}
