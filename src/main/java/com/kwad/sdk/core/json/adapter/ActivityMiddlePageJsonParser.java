/*
 * Converts an AdMatrixInfo.ActivityMiddlePageInfo to and from JSON, carrying its single
 * showHeaderBar flag under a decoded key. parseJson and toJson cast the generic model and hand it
 * to the two private static helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ActivityMiddlePageJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        parseActivityMiddlePage((AdMatrixInfo.ActivityMiddlePageInfo) model, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return writeActivityMiddlePage((AdMatrixInfo.ActivityMiddlePageInfo) model, jSONObject);
    }

    private static void parseActivityMiddlePage(AdMatrixInfo.ActivityMiddlePageInfo activityMiddlePageInfo,
            JSONObject jSONObject) {
        if (jSONObject != null) {
            // optBoolean gives false when the key is missing or not a boolean, so an absent flag
            // reads as false; a null object leaves the field untouched.
            activityMiddlePageInfo.showHeaderBar = jSONObject.optBoolean(StringDecoder.decode("", ""));
        }
    }

    private static JSONObject writeActivityMiddlePage(AdMatrixInfo.ActivityMiddlePageInfo activityMiddlePageInfo,
            JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Only true is written; false is left out, and parsing reads a missing key back as false
        // anyway.
        if (activityMiddlePageInfo.showHeaderBar) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), activityMiddlePageInfo.showHeaderBar);
        }
        return jSONObject;
    }
}
