// Stand-in for the ad SDK's AdPlayState model: only the fields this tree reads and writes.
package com.kwad.components.core.play;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class AdPlayState extends BaseJsonParse {
    public int playState;
    public long playTime;
}
