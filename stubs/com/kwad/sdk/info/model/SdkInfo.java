// Stand-in for the ad SDK's SdkInfo model: only the fields this tree reads and writes.
package com.kwad.sdk.info.model;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class SdkInfo extends BaseJsonParse {
    public String packageName;
    public String sdkVersion;
    public int type;
}
