// Stand-in for the ad SDK's StringPairInfo model: only the fields this tree reads and writes.
package com.kwad.sdk.extra.pair.model;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class StringPairInfo extends BaseJsonParse {
    public String first;
    public String second;
}
