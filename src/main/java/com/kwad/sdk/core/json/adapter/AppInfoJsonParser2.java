/*
 * Converts an AppStatusHandler.AppInfo to and from a JSONObject that holds two string fields, a
 * version and a package name. The public interface methods cast the generic model and pass it to
 * private static helpers. Parsing fills the model in place. Writing adds keys to the given object,
 * or to a new one when it is null, and returns that object. Each key comes from a decoded string.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.AppStatusHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AppInfoJsonParser2 implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseJson((AppStatusHandler.AppInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((AppStatusHandler.AppInfo) model, json);
    }

    private static void parseJson(AppStatusHandler.AppInfo appInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        appInfo.version = json.optString(StringDecoder.decode("", ""));
        // optString yields the text "null" for an explicit JSON null, so that text is stored as an
        // empty string, the same value a missing key gives.
        if (JSONObject.NULL.toString().equals(appInfo.version)) {
            appInfo.version = "";
        }
        appInfo.packageName = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(appInfo.packageName)) {
            appInfo.packageName = "";
        }
    }

    private static JSONObject toJson(AppStatusHandler.AppInfo appInfo, JSONObject json) {
        JSONObject result = json == null ? new JSONObject() : json;
        // Null or empty strings are not written, and on the next parse both read back as an empty
        // string.
        if (appInfo.version != null && !appInfo.version.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), appInfo.version);
        }
        if (appInfo.packageName != null && !appInfo.packageName.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), appInfo.packageName);
        }
        return result;
    }
}
