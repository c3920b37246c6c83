/*
 * Converts a TypeState, an enabled flag plus an integer type, to and from JSON. The JsonConverter
 * methods cast the model and delegate to static overloads.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.tachikoma.data.TypeState;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class TachikomaBoolIntJsonParser implements JsonConverter {
    private static void parseJson(TypeState typeState, JSONObject json) {
        if (json == null) {
            return;
        }
        // Absent keys give false and 0, overwriting whatever the model held before.
        typeState.enabled = json.optBoolean(StringDecoder.decode("", ""));
        typeState.type = json.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject toJson(TypeState typeState, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Only non-default values are written: enabled false with type 0 produces an empty object,
        // which parses back to the same state.
        if (typeState.enabled) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), typeState.enabled);
        }
        if (typeState.type != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), typeState.type);
        }
        return json;
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseJson((TypeState) jsonModel, json);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((TypeState) jsonModel, json);
    }
}
