/*
 * Converts the long creativeId of com.kwad.components.core.webview.jshandler.an.b to and from JSON
 * through helpers a and b. creativeId is written with no zero check, so its key is present in
 * every result toJson returns.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class eq implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        a((com.kwad.components.core.webview.jshandler.an.b) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return b((com.kwad.components.core.webview.jshandler.an.b) jsonModel, json);
    }

    private static void a(com.kwad.components.core.webview.jshandler.an.b model, JSONObject json) {
        if (json != null) {
            // The fallback is built by parsing a decoded string before optLong runs, whenever json
            // is non-null, so text that is not a valid long throws NumberFormatException even when
            // the key is present.
            model.creativeId = json.optLong(StringDecoder.decode("", ""), new Long(StringDecoder.decode("", "")).longValue());
        }
    }

    private static JSONObject b(com.kwad.components.core.webview.jshandler.an.b model, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode("", ""), model.creativeId);
        return json;
    }
}
