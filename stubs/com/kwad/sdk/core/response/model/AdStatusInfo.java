// Stand-in for the ad SDK's AdStatusInfo model: only the fields this tree reads and writes.
package com.kwad.sdk.core.response.model;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class AdStatusInfo extends BaseJsonParse {
    public long downloadFinishTime;
    public long downloadSize;
    public int downloadStatus;
    public int downloadType;
    public long loadDataTime;
    public boolean loadFromCache;
}
