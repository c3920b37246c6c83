// Stand-in for the ad SDK's ReportMessage model: only the fields this tree reads and writes.
package com.kwad.sdk.core.report;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class ReportMessage extends BaseJsonParse {
    public String message;
}
