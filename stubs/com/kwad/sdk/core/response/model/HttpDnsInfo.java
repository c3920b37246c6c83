// Stand-in for the ad SDK's HttpDnsInfo model: only the fields this tree reads and writes.
package com.kwad.sdk.core.response.model;

import com.kwad.sdk.core.response.base.BaseJsonParse;
import java.util.List;

public class HttpDnsInfo extends BaseJsonParse {
    public List<HttpDnsInfo.IpInfo> backUpList;
    public List<HttpDnsInfo.IpInfo> otherList;
    public List<HttpDnsInfo.IpInfo> recommendList;

    public static class IpInfo extends BaseJsonParse {
        public String ip;
        public int weight;
    }
}
