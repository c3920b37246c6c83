/*
 * Reads and writes the two int fields showLiveStatus and showLiveStyle of
 * com.kwad.components.core.webview.jshandler.f.a as JSON, with parseJson delegating to a and
 * toJson to b. Each field is written only when nonzero and read with optInt, which yields 0 for a
 * missing or non-numeric key, so 0 is the shared default in both directions.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ei implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        a((com.kwad.components.core.webview.jshandler.f.a) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return b((com.kwad.components.core.webview.jshandler.f.a) jsonModel, json);
    }

    private static void a(com.kwad.components.core.webview.jshandler.f.a model, JSONObject json) {
        if (json != null) {
            model.showLiveStatus = json.optInt(StringDecoder.decode("", ""));
            model.showLiveStyle = json.optInt(StringDecoder.decode("", ""));
        }
    }

    private static JSONObject b(com.kwad.components.core.webview.jshandler.f.a model, JSONObject json) {
        JSONObject result;
        if (json == null) {
            result = new JSONObject();
        } else {
            // The caller's object is filled in place and returned, keeping any keys it already
            // holds.
            result = json;
        }
        if (model.showLiveStatus != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(result, StringDecoder.decode("", ""), model.showLiveStatus);
        }
        if (model.showLiveStyle != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(result, StringDecoder.decode("", ""), model.showLiveStyle);
        }
        return result;
    }
}
