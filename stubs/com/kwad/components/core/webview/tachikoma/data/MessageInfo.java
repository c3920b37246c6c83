// Stand-in for the ad SDK's MessageInfo model: only the fields this tree reads and writes.
package com.kwad.components.core.webview.tachikoma.data;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class MessageInfo extends BaseJsonParse {
    public String message;
}
