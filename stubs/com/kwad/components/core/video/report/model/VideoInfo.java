// Stand-in for the ad SDK's VideoInfo model: only the fields this tree reads and writes.
package com.kwad.components.core.video.report.model;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class VideoInfo extends BaseJsonParse {
    public String coverUrl;
    public long creativeId;
    public long endTimestamp;
    public long llsid;
    public long loadTimestamp;
    public int mediaType;
    public long pageId;
    public long startTimestamp;
    public long videoDuration;
    public String videoUrl;
}
