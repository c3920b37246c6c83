// Stand-in for the ad SDK's TemplateConfig model: only the fields this tree reads and writes.
package com.kwad.sdk.core.response.model;

import com.kwad.sdk.core.response.base.BaseJsonParse;

public class TemplateConfig extends BaseJsonParse {
    public String h5Checksum;
    public String h5Url;
    public String h5Version;
}
