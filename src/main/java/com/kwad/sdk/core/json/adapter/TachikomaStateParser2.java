/*
 * Converts the single int status of a TachikomaState to and from JSON through the JsonConverter
 * interface, casting the model and delegating to private static helpers. A missing or non-numeric
 * status reads as 0, and 0 is exactly the value toJson leaves out, so the default survives a round
 * trip as an absent key.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.tachikoma.state.TachikomaState;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class TachikomaStateParser2 implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        fromJson((TachikomaState) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((TachikomaState) jsonModel, jSONObject);
    }

    private static void fromJson(TachikomaState tachikomaState, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        tachikomaState.status = jSONObject.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject toJson(TachikomaState tachikomaState, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A status of 0 adds no key and leaves the passed object unchanged.
        if (!(tachikomaState.status == 0)) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), tachikomaState.status);
        }
        return jSONObject;
    }
}
