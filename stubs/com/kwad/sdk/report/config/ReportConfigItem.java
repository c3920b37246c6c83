// Stand-in for the ad SDK's ReportConfigItem model: only the fields this tree reads and writes.
package com.kwad.sdk.report.config;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class ReportConfigItem extends BaseJsonParse {
    public String key;
    public String value;
}
