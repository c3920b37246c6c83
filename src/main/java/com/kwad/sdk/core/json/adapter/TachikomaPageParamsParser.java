/*
 * Converts a TachikomaPageParams, two strings and a flag, to and from a JSONObject. parseJson and
 * toJson cast the model and delegate to parse and serialize, which fills the given object or a new
 * one when it is null.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.tachikoma.model.TachikomaPageParams;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class TachikomaPageParamsParser implements JsonConverter {
    private static void parse(TachikomaPageParams tachikomaPageParams, JSONObject json) {
        if (json == null) {
            return;
        }
        tachikomaPageParams.url = json.optString(StringDecoder.decode("", ""));
        // A JSON null reaches the field as the text "null" from optString and is stored as an
        // empty string; a missing key gives an empty string directly.
        if (JSONObject.NULL.toString().equals(tachikomaPageParams.url)) {
            tachikomaPageParams.url = "";
        }
        tachikomaPageParams.title = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(tachikomaPageParams.title)) {
            tachikomaPageParams.title = "";
        }
        tachikomaPageParams.enabled = json.optBoolean(StringDecoder.decode("", ""));
    }

    private static JSONObject serialize(TachikomaPageParams tachikomaPageParams, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String url = tachikomaPageParams.url;
        if (url != null && !url.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), tachikomaPageParams.url);
        }
        String title = tachikomaPageParams.title;
        if (title != null && !title.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), tachikomaPageParams.title);
        }
        // Only true is written; optBoolean reads a missing key as false, so a false flag survives
        // a round trip.
        if (tachikomaPageParams.enabled) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), tachikomaPageParams.enabled);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel source, JSONObject json) {
        parse((TachikomaPageParams) source, json);
    }

    @Override
    public final JSONObject toJson(JsonModel source, JSONObject json) {
        return serialize((TachikomaPageParams) source, json);
    } }
