// Stand-in for the ad SDK's TachikomaPageParams model: only the fields this tree reads and writes.
package com.kwad.components.core.webview.tachikoma.model;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class TachikomaPageParams extends BaseJsonParse {
    public boolean enabled;
    public String title;
    public String url;
}
