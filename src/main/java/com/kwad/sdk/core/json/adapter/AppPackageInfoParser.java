/*
 * Converts a DownloadTask2 to and from a JSONObject, with JsonConverter's parseJson and toJson
 * casting the model and delegating to parse and serialize. parse reads six string fields, two int
 * fields and one boolean. serialize writes each field only when it differs from what parse would
 * give for an absent key: a null or empty string, 0, or false. Omitted keys therefore come back as
 * empty strings, zeros and false, so a null string field becomes empty after a round trip.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.scene.model.DownloadTask2;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AppPackageInfoParser implements JsonConverter {
    private static void parse(DownloadTask2 appPackageInfo, JSONObject json) {
        // A null object leaves every field of the model as it was.
        if (json == null) {
            return;
        }
        appPackageInfo.packageId = json.optString(StringDecoder.decode("", ""));
        // A JSON null arrives from optString as the text "null" and is stored as an empty string.
        // The same check follows each string field below.
        if (JSONObject.NULL.toString().equals(appPackageInfo.packageId)) {
            appPackageInfo.packageId = "";
        }
        appPackageInfo.fileName = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(appPackageInfo.fileName)) {
            appPackageInfo.fileName = "";
        }
        appPackageInfo.filePath = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(appPackageInfo.filePath)) {
            appPackageInfo.filePath = "";
        }
        appPackageInfo.packageUrl = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(appPackageInfo.packageUrl)) {
            appPackageInfo.packageUrl = "";
        }
        appPackageInfo.version = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(appPackageInfo.version)) {
            appPackageInfo.version = "";
        }
        appPackageInfo.checksum = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(appPackageInfo.checksum)) {
            appPackageInfo.checksum = "";
        }
        // optInt and optBoolean give 0 and false when the key is missing or its value cannot be
        // coerced; for example, the string "3" reads as 3 but "abc" reads as 0.
        appPackageInfo.loadType = json.optInt(StringDecoder.decode("", ""));
        appPackageInfo.packageType = json.optInt(StringDecoder.decode("", ""));
        appPackageInfo.preload = json.optBoolean(StringDecoder.decode("", ""));
    }

    private static JSONObject serialize(DownloadTask2 appPackageInfo, JSONObject json) {
        // When no target object is passed, a new one is created; otherwise keys are added to the
        // caller's object, which is also the return value.
        if (json == null) {
            json = new JSONObject();
        }
        String packageId = appPackageInfo.packageId;
        if (packageId != null && !packageId.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), appPackageInfo.packageId);
        }
        String fileName = appPackageInfo.fileName;
        if (fileName != null && !fileName.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), appPackageInfo.fileName);
        }
        String filePath = appPackageInfo.filePath;
        if (filePath != null && !filePath.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), appPackageInfo.filePath);
        }
        String packageUrl = appPackageInfo.packageUrl;
        if (packageUrl != null && !packageUrl.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), appPackageInfo.packageUrl);
        }
        String version = appPackageInfo.version;
        if (version != null && !version.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), appPackageInfo.version);
        }
        String checksum = appPackageInfo.checksum;
        if (checksum != null && !checksum.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), appPackageInfo.checksum);
        }
        // Zero is the parse default for missing keys, so it is left out; a loadType of 0 and a
        // missing key read back the same.
        if (appPackageInfo.loadType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), appPackageInfo.loadType);
        }
        if (appPackageInfo.packageType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), appPackageInfo.packageType);
        }
        if (appPackageInfo.preload) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), appPackageInfo.preload);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel source, JSONObject json) {
        parse((DownloadTask2) source, json);
    }

    @Override
    public final JSONObject toJson(JsonModel source, JSONObject json) {
        return serialize((DownloadTask2) source, json);
    } }
