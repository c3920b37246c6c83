/*
 * Converts IntValueHandler.JsIntInfo, a single int value, to and from JSON by casting the
 * JsonModel in the public overrides and delegating to static helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.IntValueHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class JsIntInfoConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseJson((IntValueHandler.JsIntInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((IntValueHandler.JsIntInfo) jsonModel, jSONObject);
    }

    private static void parseJson(IntValueHandler.JsIntInfo info, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // A missing or non-numeric entry yields 0.
        info.value = jSONObject.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject toJson(IntValueHandler.JsIntInfo info, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        int i = info.value;
        // Zero is skipped, so a value of 0 produces an empty object, which parseJson reads back as
        // 0.
        if (i != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), i);
        }
        return jSONObject;
    }
}
