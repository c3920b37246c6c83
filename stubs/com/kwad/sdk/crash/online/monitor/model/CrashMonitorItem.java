// Stand-in for the ad SDK's CrashMonitorItem model: only the fields this tree reads and writes.
package com.kwad.sdk.crash.online.monitor.model;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class CrashMonitorItem extends BaseJsonParse {
}
