// Stand-in for the ad SDK's TemplateInfo model: only the fields this tree reads and writes.
package com.kwad.components.core.webview.tachikoma.data;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class TemplateInfo extends BaseJsonParse {
    public String templateId;
}
