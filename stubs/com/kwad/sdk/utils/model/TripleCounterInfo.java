// Stand-in for the ad SDK's TripleCounterInfo model: only the fields this tree reads and writes.
package com.kwad.sdk.utils.model;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class TripleCounterInfo extends BaseJsonParse {
    public int firstCount;
    public int secondCount;
    public int thirdCount;
}
