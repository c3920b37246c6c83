// Stand-in for the ad SDK's CrashInfo model: only the fields this tree reads and writes.
package com.kwad.sdk.crash;

import com.kwad.sdk.core.response.base.BaseJsonParse;
import java.util.List;

public class CrashInfo extends BaseJsonParse {
    public List<String> keys;
    public double ratio;
    public List<String> tags;
    public List<String> values;
}
