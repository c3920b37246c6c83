/*
 * Converts TachikomaData, whose one field is a data string, to and from JSON; the public overrides
 * cast the JsonModel and delegate to private static helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.tachikoma.bridge.TachikomaData;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class TachikomaDataConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseJson((TachikomaData) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((TachikomaData) jsonModel, jSONObject);
    }

    private static void parseJson(TachikomaData tachikomaData, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optString gives an empty string for a missing key and turns a non-string value, such as
        // a number or nested object, into its text.
        tachikomaData.data = jSONObject.optString(StringDecoder.decode("", ""));
        // Without this check a JSON null would surface as the text "null".
        if (JSONObject.NULL.toString().equals(tachikomaData.data)) {
            tachikomaData.data = "";
        }
    }

    private static JSONObject toJson(TachikomaData tachikomaData, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String str = tachikomaData.data;
        // Only non-empty data is written; a null or empty field leaves the given or new object
        // unchanged.
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), tachikomaData.data);
        }
        return jSONObject;
    }
}
