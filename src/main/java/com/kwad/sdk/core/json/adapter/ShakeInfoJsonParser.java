/*
 * Converts the shake settings of AdMatrixInfo (title, subtitle, acceleration, click-disabled flag
 * and component index) to and from JSON. The public JsonConverter methods cast the model and
 * delegate to static overloads. Parsing reads every key with a default, and serialising writes
 * only the values that differ from those defaults.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ShakeInfoJsonParser implements JsonConverter {
    private static void parseJson(AdMatrixInfo.ShakeInfo shakeInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        shakeInfo.title = json.optString(StringDecoder.decode("", ""));
        // optString gives "null" for a JSON null value, so that text becomes an empty title; the
        // subtitle gets the same treatment.
        if (JSONObject.NULL.toString().equals(shakeInfo.title)) {
            shakeInfo.title = "";
        }
        shakeInfo.subtitle = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(shakeInfo.subtitle)) {
            shakeInfo.subtitle = "";
        }
        // Missing numeric keys parse as 0 and a missing boolean parses as false, so clickDisabled
        // stays false unless the key is present and true.
        shakeInfo.acceleration = json.optInt(StringDecoder.decode("", ""));
        shakeInfo.clickDisabled = json.optBoolean(StringDecoder.decode("", ""));
        shakeInfo.componentIndex = json.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject toJson(AdMatrixInfo.ShakeInfo shakeInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Empty and null titles are both skipped, so a null title comes back empty after it is
        // parsed again.
        if (shakeInfo.title != null && !shakeInfo.title.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), shakeInfo.title);
        }
        if (shakeInfo.subtitle != null && !shakeInfo.subtitle.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), shakeInfo.subtitle);
        }
        if (shakeInfo.acceleration != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), shakeInfo.acceleration);
        }
        // false is never written, matching the parse default.
        if (shakeInfo.clickDisabled) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), shakeInfo.clickDisabled);
        }
        if (shakeInfo.componentIndex != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), shakeInfo.componentIndex);
        }
        return json;
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseJson((AdMatrixInfo.ShakeInfo) jsonModel, json);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((AdMatrixInfo.ShakeInfo) jsonModel, json);
    }
}
