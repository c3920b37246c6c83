// Stand-in for the ad SDK's ShowState model: only the fields this tree reads and writes.
package com.kwad.components.core.webview.tachikoma.data;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class ShowState extends BaseJsonParse {
    public long duration;
    public boolean finished;
    public int showTime;
    public boolean visible;
}
