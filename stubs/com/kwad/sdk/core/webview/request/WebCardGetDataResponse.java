// Stand-in for the ad SDK's answer to a web card's data request: the response body.
package com.kwad.sdk.core.webview.request;

import com.kwad.sdk.core.JsonModel;

import org.json.JSONException;
import org.json.JSONObject;

public class WebCardGetDataResponse implements JsonModel {
    public String data;

    @Override
    public void parseJson(JSONObject json) {
        if (json != null) {
            data = json.optString("data");
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("data", data);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
