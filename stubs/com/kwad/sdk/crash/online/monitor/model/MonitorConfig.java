// Stand-in for the ad SDK's MonitorConfig model: only the fields this tree reads and writes.
package com.kwad.sdk.crash.online.monitor.model;

import com.kwad.sdk.core.response.base.BaseJsonParse;
import java.util.List;

public class MonitorConfig extends BaseJsonParse {
    public List<String> extraEntries;
    public List<MonitorItemConfig> itemConfigs;
    public int mode;
    public List<String> primaryEntries;
    public int primaryLimit;
    public double ratio;
    public List<String> secondaryEntries;
    public int secondaryLimit;
    public List<String> tertiaryEntries;
}
