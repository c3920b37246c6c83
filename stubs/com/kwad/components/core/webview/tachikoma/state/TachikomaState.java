// Stand-in for the ad SDK's TachikomaState model: only the fields this tree reads and writes.
package com.kwad.components.core.webview.tachikoma.state;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class TachikomaState extends BaseJsonParse {
    public int status;
}
