// Stand-in for the ad SDK's CrashMonitorInfo model: only the fields this tree reads and writes.
package com.kwad.sdk.crash.online.monitor.model;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class CrashMonitorInfo extends BaseJsonParse {
    public CrashMonitorItem monitorItem;
}
