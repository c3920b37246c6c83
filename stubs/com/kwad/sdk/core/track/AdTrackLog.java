// Stand-in for the ad SDK's AdTrackLog model: only the fields this tree reads and writes.
package com.kwad.sdk.core.track;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class AdTrackLog extends BaseJsonParse {
    public int adLiveComponentReady;
    public int adLiveSwitch;
    public int adTkLiveSwitch;
    public String apiSdkVersion;
    public int isPlugin;
    public int preLandingPageShowType;
    public int preLandingPageSwitch;
    public int rewardAdvanceSwitch;
    public int rewardDetailCallPositionY;
    public int rewardDetailStatusBarHeight;
    public int rewardSkipShowTime;
    public String sceneId;
    public int screenOrientation;
    public int serverCheckSwitch;
    public String templateId;

    public String errorKey;
    public String errorMsg;
}
