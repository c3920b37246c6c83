/*
 * Converts an app-info model to and from a JSONObject through the JsonConverter interface.
 * parseJson and toJson cast the generic model and pass it to two private static helpers. The
 * reading side fills every field with optInt, optString or optBoolean. The writing side adds a key
 * only when its field differs from the default those readers return for an absent key (0, empty
 * text or false), so leaving the key out loses nothing when the object is read back.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * Holds no fields, so one instance can serve every call.
 */
public final class AppInfoJsonParser3 implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject object) {
        // Throws ClassCastException when the model is not an AppInfo; this cast is what ties the
        // converter to one model type.
        parseAppInfo((com.kwad.components.core.webview.jshandler.AppInfoHandler.AppInfo) model, object);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject object) {
        // Returns the caller's object with keys added, or a new object when null is passed.
        return buildAppInfoJson((com.kwad.components.core.webview.jshandler.AppInfoHandler.AppInfo) model, object);
    }

    /**
     * A null json returns early with the model untouched. Otherwise every field is overwritten, so
     * a field whose key is missing is reset to its default rather than kept.
     */
    private static void parseAppInfo(com.kwad.components.core.webview.jshandler.AppInfoHandler.AppInfo appInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // optInt yields 0 when the key is missing or the value cannot be read as a number; a
        // numeric string is coerced.
        appInfo.type = json.optInt(StringDecoder.decode("", ""));
        appInfo.appName = json.optString(StringDecoder.decode("", ""));
        // optString returns the text "null" for JSON null values; store an empty string instead
        if (JSONObject.NULL.toString().equals(appInfo.appName)) {
            appInfo.appName = "";
        }
        appInfo.pkgName = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(appInfo.pkgName)) {
            appInfo.pkgName = "";
        }
        appInfo.version = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(appInfo.version)) {
            appInfo.version = "";
        }
        appInfo.versionCode = json.optInt(StringDecoder.decode("", ""));
        appInfo.appSize = json.optInt(StringDecoder.decode("", ""));
        appInfo.md5 = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(appInfo.md5)) {
            appInfo.md5 = "";
        }
        appInfo.url = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(appInfo.url)) {
            appInfo.url = "";
        }
        appInfo.linkUrl = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(appInfo.linkUrl)) {
            appInfo.linkUrl = "";
        }
        appInfo.icon = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(appInfo.icon)) {
            appInfo.icon = "";
        }
        appInfo.description = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(appInfo.description)) {
            appInfo.description = "";
        }
        appInfo.appId = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(appInfo.appId)) {
            appInfo.appId = "";
        }
        appInfo.storeUrl = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(appInfo.storeUrl)) {
            appInfo.storeUrl = "";
        }
        // optBoolean yields false when the key is missing; the string "true" also reads as true.
        appInfo.optionEnabled = json.optBoolean(StringDecoder.decode("", ""));
        appInfo.extraEnabled = json.optBoolean(StringDecoder.decode("", ""));
        appInfo.featureEnabled = json.optBoolean(StringDecoder.decode("", ""));
    }

    /**
     * Writes into the object it is given. A field left at its default adds nothing, so any key
     * already in that object stays as it was.
     */
    private static JSONObject buildAppInfoJson(com.kwad.components.core.webview.jshandler.AppInfoHandler.AppInfo appInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // A type of 0 is skipped because the reader already gives 0 for a missing key. For
        // example, type 0 produces no key and reads back as 0.
        if (appInfo.type != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), appInfo.type);
        }
        // Null and empty names are both skipped, so a null appName reads back as "" rather than
        // null.
        if (appInfo.appName != null && !appInfo.appName.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), appInfo.appName);
        }
        if (appInfo.pkgName != null && !appInfo.pkgName.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), appInfo.pkgName);
        }
        if (appInfo.version != null && !appInfo.version.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), appInfo.version);
        }
        if (appInfo.versionCode != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), appInfo.versionCode);
        }
        if (appInfo.appSize != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), appInfo.appSize);
        }
        if (appInfo.md5 != null && !appInfo.md5.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), appInfo.md5);
        }
        if (appInfo.url != null && !appInfo.url.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), appInfo.url);
        }
        if (appInfo.linkUrl != null && !appInfo.linkUrl.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), appInfo.linkUrl);
        }
        if (appInfo.icon != null && !appInfo.icon.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), appInfo.icon);
        }
        if (appInfo.description != null && !appInfo.description.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), appInfo.description);
        }
        if (appInfo.appId != null && !appInfo.appId.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), appInfo.appId);
        }
        if (appInfo.storeUrl != null && !appInfo.storeUrl.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), appInfo.storeUrl);
        }
        // False flags are omitted because optBoolean returns false for an absent key.
        if (appInfo.optionEnabled) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), appInfo.optionEnabled);
        }
        if (appInfo.extraEnabled) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), appInfo.extraEnabled);
        }
        if (appInfo.featureEnabled) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), appInfo.featureEnabled);
        }
        // The same instance the caller passed in, when one was given.
        return json;
    }
}
