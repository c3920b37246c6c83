/*
 * Writes and reads the one int state of TachikomaState as JSON under a key from
 * StringDecoder.decode. The JsonConverter methods cast the model and hand it to private helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.tachikoma.model.TachikomaState;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class TachikomaStateJsonParser implements JsonConverter {
    @Override
    public final void readFromJson(JsonModel model, JSONObject json) {
        readFromJson((TachikomaState) model, json);
    }

    @Override
    public final JSONObject writeToJson(JsonModel model, JSONObject json) {
        return writeToJson((TachikomaState) model, json);
    }

    private static JSONObject writeToJson(TachikomaState tachikomaState, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // State 0 is left out, and readFromJson maps the missing key back to 0, so the value
        // survives a round trip.
        if (tachikomaState.state != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), tachikomaState.state);
        }
        return json;
    }

    private static void readFromJson(TachikomaState tachikomaState, JSONObject json) {
        // A null json keeps the current state.
        if (json != null) {
            tachikomaState.state = json.optInt(StringDecoder.decode("", ""));
        }
    }
}
