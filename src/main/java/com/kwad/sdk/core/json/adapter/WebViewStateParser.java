/*
 * Converts a WebViewState, three strings and an int code, to and from a JSONObject; parseJson and
 * toJson cast the model and delegate to parse and serialize.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.model.WebViewState;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class WebViewStateParser implements JsonConverter {
    private static void parse(WebViewState state, JSONObject json) {
        if (json == null) {
            return;
        }
        state.name = json.optString(StringDecoder.decode("", ""));
        // A JSON null is returned by optString as the text "null" and is stored as an empty
        // string; the same applies to message and extra.
        if (JSONObject.NULL.toString().equals(state.name)) {
            state.name = "";
        }
        state.message = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(state.message)) {
            state.message = "";
        }
        // optInt gives 0 when the key is missing or its value is not numeric.
        state.code = json.optInt(StringDecoder.decode("", ""));
        state.extra = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(state.extra)) {
            state.extra = "";
        }
    }

    private static JSONObject serialize(WebViewState state, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String name = state.name;
        if (name != null && !name.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), state.name);
        }
        String message = state.message;
        if (message != null && !message.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), state.message);
        }
        // Code 0 is omitted, matching the 0 that optInt returns for a missing key; a code of 5
        // would be written.
        if (state.code != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), state.code);
        }
        String extra = state.extra;
        // Like name and message, extra is written only when it is neither null nor empty.
        if (extra != null && !extra.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), state.extra);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel source, JSONObject json) {
        parse((WebViewState) source, json);
    }

    @Override
    public final JSONObject toJson(JsonModel source, JSONObject json) {
        return serialize((WebViewState) source, json);
    } }
