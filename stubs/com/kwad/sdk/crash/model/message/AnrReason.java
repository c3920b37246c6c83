// Stand-in for the ad SDK's AnrReason model: only the fields this tree reads and writes.
package com.kwad.sdk.crash.model.message;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class AnrReason extends BaseJsonParse {
    public String mLongMsg;
    public String mShortMsg;
    public String mTag;
}
