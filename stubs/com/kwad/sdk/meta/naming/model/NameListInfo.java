// Stand-in for the ad SDK's NameListInfo model: only the fields this tree reads and writes.
package com.kwad.sdk.meta.naming.model;

import com.kwad.sdk.core.response.base.BaseJsonParse;
import java.util.List;

public class NameListInfo extends BaseJsonParse {
    public List<NamePairInfo> names;
}
