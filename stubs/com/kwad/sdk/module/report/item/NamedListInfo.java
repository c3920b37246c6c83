// Stand-in for the ad SDK's NamedListInfo model: only the fields this tree reads and writes.
package com.kwad.sdk.module.report.item;

import com.kwad.sdk.core.response.base.BaseJsonParse;
import java.util.List;

public class NamedListInfo extends BaseJsonParse {
    public boolean enabled;
    public List<ListItem> items;
    public String name;
}
