/*
 * Copies the single boolean enabled of a TachikomaToggle to and from a JSONObject under a key from
 * StringDecoder. The overrides cast the model and forward to the static helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.tachikoma.model.TachikomaToggle;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class TachikomaToggleJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        TachikomaToggleJsonParser.readFields((TachikomaToggle) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return TachikomaToggleJsonParser.writeFields((TachikomaToggle) jsonModel, jSONObject);
    }

    private static void readFields(final TachikomaToggle tachikomaToggle, JSONObject jSONObject) {
        // A null source leaves enabled as it was instead of forcing it to false.
        if (jSONObject == null) {
            return;
        }
        tachikomaToggle.enabled = jSONObject.optBoolean(StringDecoder.decode("", ""));
    }

    private static JSONObject writeFields(final TachikomaToggle tachikomaToggle, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // false is not written because optBoolean already reads an absent key as false, so a
        // disabled toggle serializes to an object without the key.
        if (tachikomaToggle.enabled) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), tachikomaToggle.enabled);
        }
        return jSONObject;
    }
}
