// Stand-in for the ad SDK's TachikomaElement model: only the fields this tree reads and writes.
package com.kwad.components.core.webview.tachikoma.model;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class TachikomaElement extends BaseJsonParse {
    public int height;
}
