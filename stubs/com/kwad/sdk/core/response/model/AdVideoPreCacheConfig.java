// Stand-in for the ad SDK's AdVideoPreCacheConfig model: only the fields this tree reads and writes.
package com.kwad.sdk.core.response.model;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class AdVideoPreCacheConfig extends BaseJsonParse {
    public int adVideoPreCacheSize;
    public boolean continueLoadingAll;
}
