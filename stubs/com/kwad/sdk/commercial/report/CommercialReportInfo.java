// Stand-in for the ad SDK's CommercialReportInfo model: only the fields this tree reads and writes.
package com.kwad.sdk.commercial.report;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class CommercialReportInfo extends BaseJsonParse {
    public int code;
    public String detail;
    public String message;
    public int status;
    public int subCode;
}
