// Stand-in for the ad SDK's ReportInfoItem model: only the fields this tree reads and writes.
package com.kwad.sdk.monitor.info;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class ReportInfoItem extends BaseJsonParse {
}
