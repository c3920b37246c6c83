/*
 * Converts the single int of IntValueHandler.Data to and from a JSONObject. Parsing reads it with
 * optInt, and writing puts it only when it is non-zero.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.IntValueHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class WebViewBcInfoJson implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFromJson((IntValueHandler.Data) jsonModel, jSONObject);
    }

    private static void readFromJson(IntValueHandler.Data data, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // A missing or non-numeric key reads as zero, and a fractional number is truncated, so 2.7
        // becomes 2.
        data.value = jSONObject.optInt(StringDecoder.decode("", ""));
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeToJson((IntValueHandler.Data) jsonModel, jSONObject);
    }

    private static JSONObject writeToJson(IntValueHandler.Data data, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        int value = data.value;
        // Zero is the unset value, so it is omitted and reads back as zero.
        if (value != 0)
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), value);
        return jSONObject;
    }
}
