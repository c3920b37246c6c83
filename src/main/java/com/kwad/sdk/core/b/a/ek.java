/*
 * Carries the data string of com.kwad.components.core.webview.jshandler.h.a between the model and
 * JSON, parseJson calling a and toJson calling b. Only a non-null, non-empty string is written; on
 * reading, a missing key gives optString's empty text, so both null and empty fields end up as ""
 * after a round trip.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ek implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        a((com.kwad.components.core.webview.jshandler.h.a) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return b((com.kwad.components.core.webview.jshandler.h.a) jsonModel, json);
    }

    private static void a(com.kwad.components.core.webview.jshandler.h.a model, JSONObject json) {
        if (json != null) {
            // A non-string value at the key is returned as its text form.
            model.data = json.optString(StringDecoder.decode("", ""));
            // a JSON null is read back as the text "null"
            if (JSONObject.NULL.toString().equals(model.data)) {
                model.data = "";
            }
        }
    }

    private static JSONObject b(com.kwad.components.core.webview.jshandler.h.a model, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (!(model.data == null || model.data.equals(""))) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode("", ""), model.data);
        }
        return json;
    }
}
