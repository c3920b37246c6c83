// Stand-in for the ad SDK's CrashSdkInfo model: only the fields this tree reads and writes.
package com.kwad.sdk.crash.model;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class CrashSdkInfo extends BaseJsonParse {
    public String appId;
    public String appVersion;
    public String sdkId;
    public String sdkName;
    public int sdkType;
    public int sdkVersionCode;
    public String sdkVersionName;
    public String version;
}
