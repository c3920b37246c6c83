/*
 * Converts the rewardTime int of com.kwad.components.core.webview.tachikoma.b.i to and from JSON
 * through helpers a and b. A rewardTime of 0 is left out when writing, and optInt reads a missing
 * key as 0, so 0 needs no key.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class eo implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        a((com.kwad.components.core.webview.tachikoma.b.i) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return b((com.kwad.components.core.webview.tachikoma.b.i) jsonModel, json);
    }

    private static void a(com.kwad.components.core.webview.tachikoma.b.i model, JSONObject json) {
        if (json != null) {
            // A non-numeric value at the key also reads as 0.
            model.rewardTime = json.optInt(StringDecoder.decode("", ""));
        }
    }

    private static JSONObject b(com.kwad.components.core.webview.tachikoma.b.i model, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (model.rewardTime != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode("", ""), model.rewardTime);
        }
        return json;
    }
}
