// Stand-in for the ad SDK's ImageLoaderInfo model: only the fields this tree reads and writes.
package com.kwad.sdk.core.imageloader;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class ImageLoaderInfo extends BaseJsonParse {
    public double duration;
    public int failedCount;
    public int successCount;
    public int totalCount;
}
