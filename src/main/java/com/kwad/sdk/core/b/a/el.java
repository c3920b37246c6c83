/*
 * Converts the string field Xs of com.kwad.components.core.webview.jshandler.i.a to and from JSON,
 * reading with a and writing with b. Xs is written only when neither null nor empty, and optString
 * returns empty text for a missing key, so a null Xs reads back as "".
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class el implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        a((com.kwad.components.core.webview.jshandler.i.a) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return b((com.kwad.components.core.webview.jshandler.i.a) jsonModel, json);
    }

    private static void a(com.kwad.components.core.webview.jshandler.i.a model, JSONObject json) {
        if (json != null) {
            model.Xs = json.optString(StringDecoder.decode("", ""));
            // a JSON null is read back as the text "null"
            if (JSONObject.NULL.toString().equals(model.Xs)) {
                model.Xs = "";
            }
        }
    }

    private static JSONObject b(com.kwad.components.core.webview.jshandler.i.a model, JSONObject json) {
        if (json == null) {
            // A null target gets a new object; a given one is filled in place and returned to the
            // caller.
            json = new JSONObject();
        }
        if (!(model.Xs == null || model.Xs.equals(""))) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode("", ""), model.Xs);
        }
        return json;
    }
}
