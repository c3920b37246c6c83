/*
 * Reads and writes the single integer status of a JsHandlerStatus through a JSONObject, keyed by a
 * string from StringDecoder. The overrides only cast the model and forward to the static helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.StatusHandler.JsHandlerStatus;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class JsHandlerStatusJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        JsHandlerStatusJsonParser.readFields((JsHandlerStatus) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return JsHandlerStatusJsonParser.writeFields((JsHandlerStatus) jsonModel, jSONObject);
    }

    private static void readFields(final JsHandlerStatus jsHandlerStatus, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optInt gives 0 when the key is absent or its value cannot be read as a number, so a
        // malformed status reads as 0.
        jsHandlerStatus.status = jSONObject.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject writeFields(final JsHandlerStatus jsHandlerStatus, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A status of 0 is omitted, matching the 0 that parseJson gets back for the missing key.
        if (jsHandlerStatus.status != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), jsHandlerStatus.status);
        }
        return jSONObject;
    }
}
