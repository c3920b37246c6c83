/*
 * Converts a JsStatusHandler.Result, a status code and an error message, to and from a JSONObject;
 * parseJson and toJson cast the model and delegate to parse and serialize.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.JsStatusHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class JsStatusResultParser implements JsonConverter {
    private static void parse(JsStatusHandler.Result jsStatusResult, JSONObject json) {
        if (json == null) {
            return;
        }
        jsStatusResult.status = json.optInt(StringDecoder.decode("", ""));
        jsStatusResult.errorMsg = json.optString(StringDecoder.decode("", ""));
        // A JSON null comes back from optString as "null" and is stored as an empty string.
        if (JSONObject.NULL.toString().equals(jsStatusResult.errorMsg)) {
            jsStatusResult.errorMsg = "";
        }
    }

    private static JSONObject serialize(JsStatusHandler.Result jsStatusResult, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // A zero status and an empty or null message are left out, and parse turns absent keys
        // back into 0 and an empty string.
        if (jsStatusResult.status != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), jsStatusResult.status);
        }
        String errorMsg = jsStatusResult.errorMsg;
        if (errorMsg != null && !errorMsg.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), jsStatusResult.errorMsg);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel source, JSONObject json) {
        parse((JsStatusHandler.Result) source, json);
    }

    @Override
    public final JSONObject toJson(JsonModel source, JSONObject json) {
        return serialize((JsStatusHandler.Result) source, json);
    } }
