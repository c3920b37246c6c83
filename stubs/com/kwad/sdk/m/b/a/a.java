// Stand-in for the ad SDK's a model: only the fields this tree reads and writes.
package com.kwad.sdk.m.b.a;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class a extends BaseJsonParse {
    public String key;
    public int value;
}
