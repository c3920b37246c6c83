// Stand-in for the ad SDK's ReportDetail model: only the fields this tree reads and writes.
package com.kwad.sdk.core.report;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class ReportDetail extends BaseJsonParse {
    public long creativeId;
    public long llsid;
    public int score;
    public int scoreLevel;
    public String source;
}
