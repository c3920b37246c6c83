// Stand-in for the ad SDK's ReportStatus model: only the fields this tree reads and writes.
package com.kwad.sdk.commercial.report;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class ReportStatus extends BaseJsonParse {
    public String pageUrl;
    public String refUrl;
    public int status;
    public int subStatus;
    public String url;
}
