// Stand-in for the ad SDK's BlockInfo2 model: only the fields this tree reads and writes.
package com.kwad.sdk.crash.online.monitor.block;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class BlockInfo2 extends BaseJsonParse {
    public String errorMsg;
    public boolean isAnr;
    public boolean isMainThread;
    public String stackTrace;
}
