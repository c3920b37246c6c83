// Stand-in for the ad SDK's StreamRequest class: only the fields this tree reads and writes.
package com.kwad.components.core.request.model;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class StreamRequest {
    public static class StreamInfo extends BaseJsonParse {
        public int maxVolume;
        public int minVolume;
        public int streamType;
        public int volume;
    }
}
