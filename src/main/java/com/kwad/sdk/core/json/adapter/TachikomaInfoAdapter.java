/*
 * Maps the enabled flag of TachikomaInfo to and from JSON. The overrides cast the generic model
 * and forward to private static helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.tachikoma.model.TachikomaInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class TachikomaInfoAdapter implements JsonConverter {

    @Override
    public final void readFromJson(JsonModel jsonModel, JSONObject json) {
        readFromJson((TachikomaInfo) jsonModel, json);
    }

    @Override
    public final JSONObject writeToJson(JsonModel jsonModel, JSONObject json) {
        return writeToJson((TachikomaInfo) jsonModel, json);
    }

    private static void readFromJson(TachikomaInfo tachikomaInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // Absent or non-boolean values reset enabled to false, while a null json leaves it
        // unchanged.
        tachikomaInfo.enabled = json.optBoolean(StringDecoder.decode("", ""));
    }

    private static JSONObject writeToJson(TachikomaInfo tachikomaInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // True is the only value written, because an absent key already reads back as false.
        if (tachikomaInfo.enabled) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), tachikomaInfo.enabled);
        }
        return json;
    }
}
