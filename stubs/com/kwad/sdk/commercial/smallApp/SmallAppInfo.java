// Stand-in for the ad SDK's SmallAppInfo model: only the fields this tree reads and writes.
package com.kwad.sdk.commercial.smallApp;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class SmallAppInfo extends BaseJsonParse {
    public String appId;
    public String extraData;
    public String originId;
    public String path;
    public String query;
    public int status;
    public String url;
}
