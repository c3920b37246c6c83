// Stand-in for the ad SDK's AdLogConfig model: only the fields this tree reads and writes.
package com.kwad.sdk.core.adlog.retry;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class AdLogConfig extends BaseJsonParse {
    public boolean enabled;
    public int maxRetryTimes;
    public int retryCount;
    public long retryInterval;

    public int timeoutSeconds;
    public int maxRetryCount;
    public int maxQueueSize;
    public int adType;
}
