// Stand-in for the ad SDK's VideoPlayer class: only the fields this tree reads and writes.
package com.kwad.components.core.video.player;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class VideoPlayer {
    public static class VideoPlayResult extends BaseJsonParse {
        public int code;
        public long creativeId;
        public String extraInfo;
        public long llsid;
        public String msg;
        public long timestamp;
        public String videoUrl;
    }
}
