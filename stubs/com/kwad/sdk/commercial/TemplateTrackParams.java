// Stand-in for the ad SDK's tracking parameters of an ad: the template's ids, written as JSON.
package com.kwad.sdk.commercial;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

import org.json.JSONException;
import org.json.JSONObject;

public final class TemplateTrackParams implements JsonModel {
    public long llsid;
    public long posId;
    public long creativeId;

    public static TemplateTrackParams fromTemplate(AdTemplate template) {
        TemplateTrackParams params = new TemplateTrackParams();
        if (template != null) {
            params.llsid = template.llsid;
            params.posId = template.posId;
            if (template.adInfoList != null && !template.adInfoList.isEmpty()) {
                AdInfo adInfo = template.adInfoList.get(0);
                if (adInfo != null && adInfo.adBaseInfo != null) {
                    params.creativeId = adInfo.adBaseInfo.creativeId;
                }
            }
        }
        return params;
    }

    @Override
    public void parseJson(JSONObject json) {
        if (json == null) {
            return;
        }
        llsid = json.optLong("llsid");
        posId = json.optLong("posId");
        creativeId = json.optLong("creativeId");
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("llsid", llsid);
            json.put("posId", posId);
            json.put("creativeId", creativeId);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
