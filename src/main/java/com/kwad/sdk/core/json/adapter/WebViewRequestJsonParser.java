/*
 * Maps a web request of three strings, url, method and params, to and from JSON. Reading turns a
 * missing key, a JSON null or the literal text "null" into an empty string. Writing omits null and
 * empty strings, so an absent field reads back as empty, never as null.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.webview.handler.ApiRequestHandler;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class WebViewRequestJsonParser implements JsonConverter {

    // JsonConverter implementation

    @Override
    public final void parseJson(JsonModel fromModel, JSONObject jsonObject) {
        fromJson((ApiRequestHandler.WebRequest) fromModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel fromModel, JSONObject fromObject) {
        return toJson((ApiRequestHandler.WebRequest) fromModel, fromObject);
    }

    // private utils

    private static void fromJson(ApiRequestHandler.WebRequest toModel, JSONObject json) {
        if (json == null) {
            return;
        }
        toModel.url = json.optString(StringDecoder.decode("", ""));
        // optString renders a JSON null as the text "null", which this test maps to an empty
        // string; a genuine "null" string is converted too.
        if (JSONObject.NULL.toString().equals(toModel.url)) {
            toModel.url = "";
        }
        toModel.method = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(toModel.method)) {
            toModel.method = "";
        }
        toModel.params = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(toModel.params)) {
            toModel.params = "";
        }
    }

    private static JSONObject toJson(ApiRequestHandler.WebRequest toModel, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Null and empty values are both skipped, so the written object holds only fields that
        // carry text.
        if (toModel.url != null && !toModel.url.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), toModel.url);
        }
        if (toModel.method != null && !toModel.method.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), toModel.method);
        }
        if (toModel.params != null && !toModel.params.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), toModel.params);
        }
        return json;
    }
}
