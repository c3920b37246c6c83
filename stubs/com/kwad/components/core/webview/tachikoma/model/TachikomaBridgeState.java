// Stand-in for the ad SDK's TachikomaBridgeState model: only the fields this tree reads and writes.
package com.kwad.components.core.webview.tachikoma.model;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class TachikomaBridgeState extends BaseJsonParse {
    public int state;
}
