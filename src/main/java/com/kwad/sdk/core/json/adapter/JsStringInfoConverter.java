/*
 * Converts WebDownloadHandler.JsStringInfo, a single string value, to and from JSON; the public
 * overrides cast the JsonModel and delegate to private static helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.WebDownloadHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class JsStringInfoConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseJson((WebDownloadHandler.JsStringInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((WebDownloadHandler.JsStringInfo) jsonModel, jSONObject);
    }

    private static void parseJson(WebDownloadHandler.JsStringInfo info, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        info.value = jSONObject.optString(StringDecoder.decode("", ""));
        // optString returns "null" both for a JSON null and for a literal "null" string, and
        // either one becomes empty here.
        if (JSONObject.NULL.toString().equals(info.value)) {
            info.value = "";
        }
    }

    private static JSONObject toJson(WebDownloadHandler.JsStringInfo info, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String str = info.value;
        // Null and empty values are omitted, so they write an empty object and read back as empty.
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), info.value);
        }
        return jSONObject;
    }
}
