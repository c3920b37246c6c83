// Stand-in for the ad SDK's ItemConfig model: only the fields this tree reads and writes.
package com.kwad.sdk.monitor.item.config;

import com.kwad.sdk.core.response.base.BaseJsonParse;
import java.util.List;

public class ItemConfig extends BaseJsonParse {
    public int configId;
    public List<ItemConfigEntry> entryList;
}
