// Stand-in for the ad SDK's BlockEvent model: only the fields this tree reads and writes.
package com.kwad.sdk.crash.online.monitor.block;

import com.kwad.sdk.core.response.base.BaseJsonParse;
import java.util.List;

public class BlockEvent extends BaseJsonParse {
    public long blockDuration;
    public long blockLoopInterval;
    public long blockTimeThreshold;
    public long calcBlockOverhead;
    public String currentActivity;
    public String processName;
    public List<BlockEvent.BlockEventStackTrace> stackTraceSample;

    public static class BlockEventStackTrace extends BaseJsonParse {
    }
}
