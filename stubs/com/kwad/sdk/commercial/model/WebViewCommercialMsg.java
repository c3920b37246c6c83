// Stand-in for the ad SDK's WebViewCommercialMsg model: only the fields this tree reads and writes.
package com.kwad.sdk.commercial.model;

import com.kwad.sdk.core.response.base.BaseJsonParse;
import org.json.JSONObject;

public class WebViewCommercialMsg extends BaseJsonParse {
    public String category;
    public String eventId;
    public JSONObject extraParam;
    public JSONObject msg;
    public String primaryKey;
    public double rate;
    public String suffixRatio;
    public String tag;
}
