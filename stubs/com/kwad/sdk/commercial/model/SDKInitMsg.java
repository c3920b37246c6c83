// Stand-in for the ad SDK's SDKInitMsg model: only the fields this tree reads and writes.
package com.kwad.sdk.commercial.model;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class SDKInitMsg extends BaseJsonParse {
    public String errorReason;
    public int initCount;
    public int initProcess;
    public int initStatus;
    public int initThread;
    public int intBuildNumber;
    public int intDynamicSDK;
    public long launchIntervalTime;
    public long totalDurationTime;
}
