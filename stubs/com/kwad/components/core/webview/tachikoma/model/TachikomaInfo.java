// Stand-in for the ad SDK's TachikomaInfo model: only the fields this tree reads and writes.
package com.kwad.components.core.webview.tachikoma.model;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class TachikomaInfo extends BaseJsonParse {
    public boolean enabled;
    public boolean flag;
    public int value;
}
