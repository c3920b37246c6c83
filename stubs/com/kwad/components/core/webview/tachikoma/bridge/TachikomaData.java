// Stand-in for the ad SDK's TachikomaData model: only the fields this tree reads and writes.
package com.kwad.components.core.webview.tachikoma.bridge;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class TachikomaData extends BaseJsonParse {
    public String data;
}
