// Stand-in for the ad SDK's RequestParams model: only the fields this tree reads and writes.
package com.kwad.sdk.core.request.model;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class RequestParams extends BaseJsonParse {
    public int intParam1;
    public int intParam2;
    public String strParam1;
    public String strParam2;
}
