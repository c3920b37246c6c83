/*
 * Moves a single params string between a WebParamsHandler.ParamsData model and JSON under a key
 * produced by StringDecoder.decode. parseJson and toJson cast the model and delegate.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class WebParamsParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readParams((com.kwad.components.core.webview.jshandler.WebParamsHandler.ParamsData) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeParams((com.kwad.components.core.webview.jshandler.WebParamsHandler.ParamsData) jsonModel, json);
    }

    private static void readParams(com.kwad.components.core.webview.jshandler.WebParamsHandler.ParamsData paramsData, JSONObject json) {
        if (json != null) {
            paramsData.params = json.optString(StringDecoder.decode("", ""));
            // optString yields an empty string for a missing key and the text of
            // JSONObject.NULL.toString() for a JSON null. The latter is cleared so callers see an
            // empty string in both cases.
            if (JSONObject.NULL.toString().equals(paramsData.params)) {
                paramsData.params = "";
            }
        }
    }

    private static JSONObject writeParams(com.kwad.components.core.webview.jshandler.WebParamsHandler.ParamsData paramsData, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Null or empty params adds nothing, so the returned object may be the caller's object
        // untouched.
        if (paramsData.params != null && !paramsData.params.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), paramsData.params);
        }
        return json;
    }
}
