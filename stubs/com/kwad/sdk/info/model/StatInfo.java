// Stand-in for the ad SDK's StatInfo model: only the fields this tree reads and writes.
package com.kwad.sdk.info.model;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class StatInfo extends BaseJsonParse {
    public String statKey;
    public String statName;
    public String statSource;
    public String statTag;
    public int statType;
    public String statValue;
}
