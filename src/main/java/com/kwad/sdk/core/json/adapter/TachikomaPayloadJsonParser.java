/*
 * Carries the single string payload of a TachikomaPayloadInfo to and from JSON under a decoded
 * key. parseJson casts the model and fills it, and toJson casts it and writes into the given or a
 * new object.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.tachikoma.model.TachikomaPayloadInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class TachikomaPayloadJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        parseTachikomaPayload((TachikomaPayloadInfo) model, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return writeTachikomaPayload((TachikomaPayloadInfo) model, jSONObject);
    }

    private static void parseTachikomaPayload(TachikomaPayloadInfo tachikomaPayloadInfo, JSONObject jSONObject) {
        if (jSONObject != null) {
            // optString returns an empty string for a missing key, so the field ends up empty both
            // when the key is absent and when it holds JSON null.
            tachikomaPayloadInfo.payload = jSONObject.optString(StringDecoder.decode("", ""));
            // optString yields the text "null" for a JSON null value
            if (JSONObject.NULL.toString().equals(tachikomaPayloadInfo.payload)) {
                tachikomaPayloadInfo.payload = "";
            }
        }
    }

    private static JSONObject writeTachikomaPayload(TachikomaPayloadInfo tachikomaPayloadInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Null and empty payloads are left out, and both read back as empty.
        if (tachikomaPayloadInfo.payload != null && !tachikomaPayloadInfo.payload.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), tachikomaPayloadInfo.payload);
        }
        return jSONObject;
    }
}
