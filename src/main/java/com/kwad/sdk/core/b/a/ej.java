/*
 * Converts the loadType int of com.kwad.components.core.webview.jshandler.g.a to and from JSON
 * through helpers a and b. A loadType of 0 is never written, and optInt returns 0 when the key is
 * missing, so 0 survives a round trip even though no key carries it.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ej implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        a((com.kwad.components.core.webview.jshandler.g.a) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return b((com.kwad.components.core.webview.jshandler.g.a) jsonModel, json);
    }

    private static void a(com.kwad.components.core.webview.jshandler.g.a model, JSONObject json) {
        // A null object leaves loadType unchanged rather than resetting it to 0.
        if (json != null) {
            model.loadType = json.optInt(StringDecoder.decode("", ""));
        }
    }

    private static JSONObject b(com.kwad.components.core.webview.jshandler.g.a model, JSONObject json) {
        JSONObject result;
        if (json == null) {
            result = new JSONObject();
        } else {
            result = json;
        }
        if (model.loadType != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(result, StringDecoder.decode("", ""), model.loadType);
        }
        return result;
    }
}
