// Stand-in for the ad SDK's TachikomaState model: only the fields this tree reads and writes.
package com.kwad.components.core.webview.tachikoma.model;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class TachikomaState extends BaseJsonParse {
    public boolean fullScreen;
    public int state;
    public int statusCode;
    public boolean visible;
}
