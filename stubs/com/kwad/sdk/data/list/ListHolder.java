// Stand-in for the ad SDK's ListHolder model: only the fields this tree reads and writes.
package com.kwad.sdk.data.list;

import com.kwad.sdk.core.response.base.BaseJsonParse;
import java.util.List;

public class ListHolder extends BaseJsonParse {
    public List<ListHolder.StringPairInfo> infoList;
    public List<String> stringList;

    public static class StringPairInfo extends BaseJsonParse {
    }
}
