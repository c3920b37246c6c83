// Stand-in for the ad SDK's TachikomaAction model: only the fields this tree reads and writes.
package com.kwad.components.core.webview.tachikoma.model;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class TachikomaAction extends BaseJsonParse {
    public int actionType;
    public String extraData;
    public int subType;
    public String target;
}
