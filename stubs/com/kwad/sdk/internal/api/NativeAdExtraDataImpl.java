// Stand-in for the ad SDK's NativeAdExtraDataImpl model: only the fields this tree reads and writes.
package com.kwad.sdk.internal.api;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class NativeAdExtraDataImpl extends BaseJsonParse {
    public boolean enableShake;
    public int showLiveStatus;
    public int showLiveStyle;
}
