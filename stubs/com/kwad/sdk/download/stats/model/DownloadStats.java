// Stand-in for the ad SDK's DownloadStats model: only the fields this tree reads and writes.
package com.kwad.sdk.download.stats.model;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class DownloadStats extends BaseJsonParse {
    public long totalBytes;
    public int totalCount;
}
