/*
 * Converts a CrashSdkInfo to and from a JSONObject, mapping its two int fields and six string
 * fields each to its own key. The public parseJson and toJson cast the generic JsonModel and hand
 * off to the private static fromJson and toJson, so passing any other model type throws
 * ClassCastException. Reading fills each of the eight fields and falls back to a default when a
 * value is absent. Writing emits only fields that differ from those defaults, so a field holding
 * its default is left out of the output.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.crash.model.CrashSdkInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class CrashInfoJsonParser 
        implements JsonConverter {

    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        fromJson((CrashSdkInfo) model, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return toJson((CrashSdkInfo) model, jSONObject);
    }

    /**
     * Leaves the model untouched when given null. Otherwise optInt yields 0 for a missing or
     * non-numeric value, and optString yields an empty string for a missing one.
     */
    private static void fromJson(CrashSdkInfo sdkInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        sdkInfo.sdkVersionCode = 
                jSONObject.optInt(StringDecoder.decode("", ""));
        sdkInfo.sdkVersionName = 
                jSONObject.optString(StringDecoder.decode("", ""));
        // optString renders a JSON null as the text "null", so this maps it back to an empty
        // string and a field sent as null reads the same as one left out. A value that really is
        // the text "null" is cleared too.
        if (JSONObject.NULL.toString().equals(sdkInfo.sdkVersionName)) {
            sdkInfo.sdkVersionName = "";
        }
        sdkInfo.sdkType = 
                jSONObject.optInt(StringDecoder.decode("", ""));
        sdkInfo.sdkId = 
                jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(sdkInfo.sdkId)) {
            sdkInfo.sdkId = "";
        }
        sdkInfo.sdkName = 
                jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(sdkInfo.sdkName)) {
            sdkInfo.sdkName = "";
        }
        sdkInfo.version = 
                jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(sdkInfo.version)) {
            sdkInfo.version = "";
        }
        sdkInfo.appId = 
                jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(sdkInfo.appId)) {
            sdkInfo.appId = "";
        }
        sdkInfo.appVersion = 
                jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(sdkInfo.appVersion)) {
            sdkInfo.appVersion = "";
        }
    }

    /**
     * Writes into the given object, or a fresh one when null, and returns it. Zero ints and null
     * or empty strings are skipped. For example, sdkType 0 and appId null produce no keys, and
     * fromJson then reads them back as 0 and an empty string, so null does not survive a round
     * trip.
     */
    private static JSONObject toJson(CrashSdkInfo sdkInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (sdkInfo.sdkVersionCode != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), 
                    sdkInfo.sdkVersionCode);
        }
        if (sdkInfo.sdkVersionName != null && 
                !sdkInfo.sdkVersionName.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), 
                    sdkInfo.sdkVersionName);
        }
        if (sdkInfo.sdkType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), 
                    sdkInfo.sdkType);
        }
        if (sdkInfo.sdkId != null && 
                !sdkInfo.sdkId.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), 
                    sdkInfo.sdkId);
        }
        if (sdkInfo.sdkName != null && 
                !sdkInfo.sdkName.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), 
                    sdkInfo.sdkName);
        }
        if (sdkInfo.version != null && 
                !sdkInfo.version.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), 
                    sdkInfo.version);
        }
        if (sdkInfo.appId != null && 
                !sdkInfo.appId.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), 
                    sdkInfo.appId);
        }
        if (sdkInfo.appVersion != null && 
                !sdkInfo.appVersion.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), 
                    sdkInfo.appVersion);
        }
        return jSONObject;
    }
}
