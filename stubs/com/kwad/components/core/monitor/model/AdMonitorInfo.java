// Stand-in for the ad SDK's AdMonitorInfo model: only the fields this tree reads and writes.
package com.kwad.components.core.monitor.model;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class AdMonitorInfo extends BaseJsonParse {
    public long longValue1;
    public long longValue2;
    public long longValue3;
    public String strValue1;
    public String strValue2;
}
