// Stand-in for the ad SDK's AdTaskInfo model: only the fields this tree reads and writes.
package com.kwad.sdk.core.request.model;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class AdTaskInfo extends BaseJsonParse {
    public int adStyle;
    public int count;
    public long longValue;
    public int taskType;
}
