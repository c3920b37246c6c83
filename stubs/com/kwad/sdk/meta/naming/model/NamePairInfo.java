// Stand-in for the ad SDK's NamePairInfo model: only the fields this tree reads and writes.
package com.kwad.sdk.meta.naming.model;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class NamePairInfo extends BaseJsonParse {
    public String displayName;
    public String name;
}
