// Stand-in for the ad SDK's KGeoInfo model: only the fields this tree reads and writes.
package com.kwad.sdk.kgeo;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class KGeoInfo extends BaseJsonParse {
    public double latitude;
    public double longitude;
    public int range;
    public int rate;
}
