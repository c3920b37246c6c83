/*
 * Converts WebViewSettings to and from JSON: an int displayMode, a string pageUrl and a nested
 * WebViewConfigInfo held as a child object. Parsing reads the two flat fields, then passes the
 * child object to the config model's own parseJson. Writing mirrors this through
 * JsonUtils.putJsonModel.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.webview.handler.model.WebViewConfigInfo;
import com.kwad.sdk.core.webview.handler.model.WebViewSettings;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class WebViewStateJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        parseWebViewState((WebViewSettings) model, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return writeWebViewState((WebViewSettings) model, jSONObject);
    }

    private static void parseWebViewState(WebViewSettings webViewSettings, JSONObject jSONObject) {
        if (jSONObject != null) {
            webViewSettings.displayMode = jSONObject.optInt(StringDecoder.decode("", ""));
            webViewSettings.pageUrl = jSONObject.optString(StringDecoder.decode("", ""));
            // A JSON null URL arrives as the text "null" and becomes empty, so toJson omits it.
            if (JSONObject.NULL.toString().equals(webViewSettings.pageUrl)) {
                webViewSettings.pageUrl = "";
            }
            // A new WebViewConfigInfo replaces any earlier one on every parse; optJSONObject gives
            // null when the key is missing or not an object, and that null goes to its parseJson.
            webViewSettings.configInfo = new WebViewConfigInfo();
            webViewSettings.configInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        }
    }

    private static JSONObject writeWebViewState(WebViewSettings webViewSettings, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (webViewSettings.displayMode != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), webViewSettings.displayMode);
        }
        if (webViewSettings.pageUrl != null && !webViewSettings.pageUrl.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), webViewSettings.pageUrl);
        }
        // The nested model is passed on without a null or empty check, unlike displayMode and
        // pageUrl.
        JsonUtils.putJsonModel(jSONObject, StringDecoder.decode("", ""), webViewSettings.configInfo);
        return jSONObject;
    }
}
