// Stand-in for the ad SDK's ReportConfig model: only the fields this tree reads and writes.
package com.kwad.sdk.monitor;

import com.kwad.sdk.core.response.base.BaseJsonParse;
import java.util.List;

public class ReportConfig extends BaseJsonParse {
    public long byteCount;
    public List<ReportConfig.ReportConfigItem> configItemList;
    public long funcSwitch;
    public List<com.kwad.sdk.monitor.info.ReportInfoItem> reportInfoItemList;
    public double sampleRate;
    public List<String> stringList;

    public static class ReportConfigItem extends BaseJsonParse {
    }
}
