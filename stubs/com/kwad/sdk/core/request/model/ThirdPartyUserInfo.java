// Stand-in for the ad SDK's ThirdPartyUserInfo model: only the fields this tree reads and writes.
package com.kwad.sdk.core.request.model;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class ThirdPartyUserInfo extends BaseJsonParse {
    public int thirdAge;
    public int thirdGender;
    public String thirdInterest;
    public String thirdUserId;
    public String thirdUserName;
}
