// Stand-in for the ad SDK's VideoPlayerStatus model: only the fields this tree reads and writes.
package com.kwad.sdk.core.response.model;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class VideoPlayerStatus extends BaseJsonParse {
    public int mVideoPlayerBehavior;
    public int mVideoPlayerType;
}
