// Stand-in for the ad SDK's DownloadStatus model: only the fields this tree reads and writes.
package com.kwad.components.core.webview.bridge.data;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class DownloadStatus extends BaseJsonParse {
    public int progress;
    public int status;
}
