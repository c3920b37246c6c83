// Stand-in for the ad SDK's ReportInfoItem model: only the fields this tree reads and writes.
package com.kwad.sdk.report.info;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class ReportInfoItem extends BaseJsonParse {
    public ReportInfoItem child;
    public String description;
    public boolean enabled;
    public ReportInfoItem.Extra extra;
    public String name;
    public String value;

    public static class Extra extends BaseJsonParse {
    }
}
