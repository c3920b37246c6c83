// Stand-in for the ad SDK's SplashExtraDataImpl model: only the fields this tree reads and writes.
package com.kwad.sdk.internal.api;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class SplashExtraDataImpl extends BaseJsonParse {
    public boolean disableRotate;
    public boolean disableShake;
    public boolean disableSlide;
}
