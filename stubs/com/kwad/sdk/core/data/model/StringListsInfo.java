// Stand-in for the ad SDK's StringListsInfo model: only the fields this tree reads and writes.
package com.kwad.sdk.core.data.model;

import com.kwad.sdk.core.response.base.BaseJsonParse;
import java.util.List;

public class StringListsInfo extends BaseJsonParse {
    public List<String> firstList;
    public int number;
    public List<String> secondList;
    public List<String> thirdList;
}
