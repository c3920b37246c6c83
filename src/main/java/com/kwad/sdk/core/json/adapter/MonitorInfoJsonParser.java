/*
 * Converts a MonitorInfo's seven string fields, covering app identity through device and OS
 * version, to and from a JSONObject. parseJson and toJson cast the generic JsonModel and delegate
 * to the private static fromJson and toJson, so any other model type throws ClassCastException.
 * For a non-null object, reading gives every field a non-null value, using an empty string when
 * the key is missing or holds JSON null. Writing leaves out null and empty strings, so a model
 * that went through fromJson serialises only its non-empty fields.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.crash.online.monitor.model.MonitorInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class MonitorInfoJsonParser
        implements JsonConverter {

    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        fromJson((MonitorInfo) model, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return toJson((MonitorInfo) model, jSONObject);
    }

    /**
     * Returns at once on a null object and leaves every field as it was. Each field is read on its
     * own, so a missing key affects only that field.
     */
    private static void fromJson(MonitorInfo monitorInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        monitorInfo.appId = jSONObject.optString(StringDecoder.decode("", ""));
        // JSON null reaches here as the text "null" from optString, and clearing it makes null and
        // missing keys read the same. The same check follows every string read below.
        if (JSONObject.NULL.toString().equals(monitorInfo.appId)) {
            monitorInfo.appId = "";
        }
        monitorInfo.appName = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(monitorInfo.appName)) {
            monitorInfo.appName = "";
        }
        monitorInfo.appVersion = 
                jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(monitorInfo.appVersion)) {
            monitorInfo.appVersion = "";
        }
        monitorInfo.packageName = 
                jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(monitorInfo.packageName)) {
            monitorInfo.packageName = "";
        }
        monitorInfo.sdkVersion = 
                jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(monitorInfo.sdkVersion)) {
            monitorInfo.sdkVersion = "";
        }
        monitorInfo.deviceId = 
                jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(monitorInfo.deviceId)) {
            monitorInfo.deviceId = "";
        }
        monitorInfo.osVersion = 
                jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(monitorInfo.osVersion)) {
            monitorInfo.osVersion = "";
        }
    }

    /**
     * Writes into the given object or a fresh one and returns it. For example, appId "a1" with all
     * other fields empty yields an object with a single key. Reading it back gives appId "a1" and
     * empty strings everywhere else, including any field that was null before.
     */
    private static JSONObject toJson(MonitorInfo monitorInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (monitorInfo.appId != null && 
                !monitorInfo.appId.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), 
                    monitorInfo.appId);
        }
        if (monitorInfo.appName != null && 
                !monitorInfo.appName.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), 
                    monitorInfo.appName);
        }
        if (monitorInfo.appVersion != null && 
                !monitorInfo.appVersion.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), 
                    monitorInfo.appVersion);
        }
        if (monitorInfo.packageName != null && 
                !monitorInfo.packageName.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), 
                    monitorInfo.packageName);
        }
        if (monitorInfo.sdkVersion != null && 
                !monitorInfo.sdkVersion.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), 
                    monitorInfo.sdkVersion);
        }
        if (monitorInfo.deviceId != null && 
                !monitorInfo.deviceId.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), 
                    monitorInfo.deviceId);
        }
        if (monitorInfo.osVersion != null && 
                !monitorInfo.osVersion.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), 
                    monitorInfo.osVersion);
        }
        return jSONObject;
    }
}
