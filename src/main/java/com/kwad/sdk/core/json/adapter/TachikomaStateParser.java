/*
 * Maps a TachikomaState's status code and its visible and fullScreen flags to and from JSON, each
 * under its own key produced by StringDecoder.decode. The public converter methods cast the model
 * and hand it to the private reader or writer.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class TachikomaStateParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readTachikomaState((com.kwad.components.core.webview.tachikoma.model.TachikomaState) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeTachikomaState((com.kwad.components.core.webview.tachikoma.model.TachikomaState) jsonModel, json);
    }

    private static void readTachikomaState(com.kwad.components.core.webview.tachikoma.model.TachikomaState state, JSONObject json) {
        // Missing keys fall back to org.json defaults, 0 for the code and false for each flag, and
        // a null object leaves every field as it was.
        if (json != null) {
            state.statusCode = json.optInt(StringDecoder.decode("", ""));
            state.visible = json.optBoolean(StringDecoder.decode("", ""));
            state.fullScreen = json.optBoolean(StringDecoder.decode("", ""));
        }
    }

    private static JSONObject writeTachikomaState(com.kwad.components.core.webview.tachikoma.model.TachikomaState state, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (state.statusCode != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), state.statusCode);
        }
        // Only true flags are written. A false flag is omitted and still reads back as false
        // through optBoolean, so an all-default state serializes to an empty object.
        if (state.visible) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), state.visible);
        }
        if (state.fullScreen) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), state.fullScreen);
        }
        return json;
    }
}
