// Stand-in for the ad SDK's AdCommercialInfo model: only the fields this tree reads and writes.
package com.kwad.sdk.commercial.adinfo;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class AdCommercialInfo extends BaseJsonParse {
    public boolean active;
    public int adNum;
    public String adSource;
    public String detail;
    public boolean enabled;
    public String label;
}
