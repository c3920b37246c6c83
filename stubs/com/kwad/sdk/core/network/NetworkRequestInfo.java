// Stand-in for the ad SDK's NetworkRequestInfo model: only the fields this tree reads and writes.
package com.kwad.sdk.core.network;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class NetworkRequestInfo extends BaseJsonParse {
    public int errorCode;
    public String errorMsg;
    public String host;
    public int httpCode;
    public String url;
}
