/*
 * Converts a ShowState (visible and finished flags, an int showTime and a long duration) to and
 * from JSON. The public JsonConverter methods cast the model and delegate to static overloads.
 * Each field's default stands for "not present" in both directions.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.tachikoma.data.ShowState;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class TachikomaStateJsonParser2 implements JsonConverter {
    private static void parseJson(ShowState showState, JSONObject json) {
        if (json == null) {
            return;
        }
        // optBoolean, optInt and optLong fall back to false or 0 for missing keys, so parsing a
        // partial object resets the absent fields.
        showState.visible = json.optBoolean(StringDecoder.decode("", ""));
        showState.finished = json.optBoolean(StringDecoder.decode("", ""));
        showState.showTime = json.optInt(StringDecoder.decode("", ""));
        showState.duration = json.optLong(StringDecoder.decode("", ""));
    }

    private static JSONObject toJson(ShowState showState, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (showState.visible) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), showState.visible);
        }
        if (showState.finished) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), showState.finished);
        }
        if (showState.showTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), showState.showTime);
        }
        // duration is a long; a value such as 5000 is written as it is, while 0 is left out and
        // reads back as 0.
        if (showState.duration != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), showState.duration);
        }
        return json;
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseJson((ShowState) jsonModel, json);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((ShowState) jsonModel, json);
    }
}
