/*
 * Maps AdInfo.DownloadSafeInfo to and from a JSONObject: twelve strings, one long, four booleans
 * and a nested AdInfo.ComplianceInfo. The public JsonConverter methods cast the model and delegate
 * to private static workers, and the class holds no state. Most fields follow the pattern where
 * parse reads an absent key as the default that toJson skips. Two booleans instead carry a parse
 * fallback built from a decoded string and are written every time. The nested object is created
 * fresh by parse and handed to JsonUtils.putObject by toJson.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class DownloadSafeInfoConverter implements JsonConverter {
    @Override // com.kwad.sdk.core.JsonConverter
    public final void parse(JsonModel jsonModel, JSONObject json) {
        // A model of any other type makes this cast throw ClassCastException.
        parseSafeInfo((AdInfo.DownloadSafeInfo) jsonModel, json);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJsonSafeInfo((AdInfo.DownloadSafeInfo) jsonModel, json);
    }

    // A JSON null read through optString comes back as "null"; it is stored as an empty string.
    private static void parseSafeInfo(AdInfo.DownloadSafeInfo downloadSafeInfo, JSONObject json) {
        // With a null object nothing changes, including the existing complianceInfo, which is only
        // replaced further down.
        if (json == null) {
            return;
        }
        // A missing key gives an empty string, so every string field is non-null after parsing a
        // non-null object.
        downloadSafeInfo.permissionInfo = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(downloadSafeInfo.permissionInfo)) {
            downloadSafeInfo.permissionInfo = "";
        }
        downloadSafeInfo.appName = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(downloadSafeInfo.appName)) {
            downloadSafeInfo.appName = "";
        }
        downloadSafeInfo.corporationName = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(downloadSafeInfo.corporationName)) {
            downloadSafeInfo.corporationName = "";
        }
        // optLong gives 0 for a missing or non-numeric value, the same 0 that toJsonSafeInfo
        // leaves out.
        downloadSafeInfo.packageSize = json.optLong(StringDecoder.decode("", ""));
        downloadSafeInfo.appVersion = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(downloadSafeInfo.appVersion)) {
            downloadSafeInfo.appVersion = "";
        }
        downloadSafeInfo.appPrivacyUrl = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(downloadSafeInfo.appPrivacyUrl)) {
            downloadSafeInfo.appPrivacyUrl = "";
        }
        downloadSafeInfo.appPermissionInfoUrl = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(downloadSafeInfo.appPermissionInfoUrl)) {
            downloadSafeInfo.appPermissionInfoUrl = "";
        }
        downloadSafeInfo.introductionInfo = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(downloadSafeInfo.introductionInfo)) {
            downloadSafeInfo.introductionInfo = "";
        }
        downloadSafeInfo.introductionInfoUrl = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(downloadSafeInfo.introductionInfoUrl)) {
            downloadSafeInfo.introductionInfoUrl = "";
        }
        // These two switches fall back to false, and toJsonSafeInfo writes them only when true, so
        // false round-trips as an absent key.
        downloadSafeInfo.secWindowPopNoWifiSwitch = json.optBoolean(StringDecoder.decode("", ""));
        downloadSafeInfo.secWindowPopSwitch = json.optBoolean(StringDecoder.decode("", ""));
        // The fallback comes from new Boolean on a decoded string, which is true only if that
        // string equals "true" ignoring case; any other text, or null, gives false.
        downloadSafeInfo.downloadPauseEnable = json.optBoolean(StringDecoder.decode("", ""), new Boolean(StringDecoder.decode("", "")).booleanValue());
        downloadSafeInfo.windowPopUrl = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(downloadSafeInfo.windowPopUrl)) {
            downloadSafeInfo.windowPopUrl = "";
        }
        // Same fallback rule as downloadPauseEnable: an absent key yields the decoded fallback,
        // not plain false.
        downloadSafeInfo.webPageTipbarSwitch = json.optBoolean(StringDecoder.decode("", ""), new Boolean(StringDecoder.decode("", "")).booleanValue());
        downloadSafeInfo.webPageTipbarText = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(downloadSafeInfo.webPageTipbarText)) {
            downloadSafeInfo.webPageTipbarText = "";
        }
        downloadSafeInfo.autoDownloadUrl = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(downloadSafeInfo.autoDownloadUrl)) {
            downloadSafeInfo.autoDownloadUrl = "";
        }
        // Every parse of a non-null object builds a new ComplianceInfo, discarding the previous
        // one, and optJSONObject hands parseJson null when the key is missing or does not hold an
        // object.
        downloadSafeInfo.complianceInfo = new AdInfo.ComplianceInfo();
        downloadSafeInfo.complianceInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        downloadSafeInfo.recordNumber = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(downloadSafeInfo.recordNumber)) {
            downloadSafeInfo.recordNumber = "";
        }
    }

    // Only non-empty, non-default values are written, except the two switches that are always written.
    private static JSONObject toJsonSafeInfo(AdInfo.DownloadSafeInfo downloadSafeInfo, JSONObject json) {
        // A null target gets a fresh object; otherwise the caller's object is filled in place and
        // returned.
        if (json == null) {
            json = new JSONObject();
        }
        String permissionInfo = downloadSafeInfo.permissionInfo;
        // Null and empty strings are skipped, so parse reads them back as empty; a literal "null"
        // is written and also reads back as empty.
        if (permissionInfo != null && !permissionInfo.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), downloadSafeInfo.permissionInfo);
        }
        String appName = downloadSafeInfo.appName;
        if (appName != null && !appName.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), downloadSafeInfo.appName);
        }
        String corporationName = downloadSafeInfo.corporationName;
        if (corporationName != null && !corporationName.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), downloadSafeInfo.corporationName);
        }
        // Example: packageSize 0 is skipped and parses back as 0; 2048 is written as 2048.
        if (downloadSafeInfo.packageSize != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), downloadSafeInfo.packageSize);
        }
        String appVersion = downloadSafeInfo.appVersion;
        if (appVersion != null && !appVersion.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), downloadSafeInfo.appVersion);
        }
        String appPrivacyUrl = downloadSafeInfo.appPrivacyUrl;
        if (appPrivacyUrl != null && !appPrivacyUrl.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), downloadSafeInfo.appPrivacyUrl);
        }
        String appPermissionInfoUrl = downloadSafeInfo.appPermissionInfoUrl;
        if (appPermissionInfoUrl != null && !appPermissionInfoUrl.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), downloadSafeInfo.appPermissionInfoUrl);
        }
        String introductionInfo = downloadSafeInfo.introductionInfo;
        if (introductionInfo != null && !introductionInfo.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), downloadSafeInfo.introductionInfo);
        }
        String introductionInfoUrl = downloadSafeInfo.introductionInfoUrl;
        if (introductionInfoUrl != null && !introductionInfoUrl.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), downloadSafeInfo.introductionInfoUrl);
        }
        // False is never written; the missing key parses back as false.
        if (downloadSafeInfo.secWindowPopNoWifiSwitch) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), downloadSafeInfo.secWindowPopNoWifiSwitch);
        }
        if (downloadSafeInfo.secWindowPopSwitch) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), downloadSafeInfo.secWindowPopSwitch);
        }
        // Written whether true or false: parse reads this key with a fallback that need not be
        // false, so leaving out a false value could read back as the fallback instead.
        JsonUtils.putValue(json, StringDecoder.decode("", ""), downloadSafeInfo.downloadPauseEnable);
        String windowPopUrl = downloadSafeInfo.windowPopUrl;
        if (windowPopUrl != null && !windowPopUrl.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), downloadSafeInfo.windowPopUrl);
        }
        // Written every time for the same reason as downloadPauseEnable.
        JsonUtils.putValue(json, StringDecoder.decode("", ""), downloadSafeInfo.webPageTipbarSwitch);
        String webPageTipbarText = downloadSafeInfo.webPageTipbarText;
        if (webPageTipbarText != null && !webPageTipbarText.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), downloadSafeInfo.webPageTipbarText);
        }
        String autoDownloadUrl = downloadSafeInfo.autoDownloadUrl;
        if (autoDownloadUrl != null && !autoDownloadUrl.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), downloadSafeInfo.autoDownloadUrl);
        }
        // The nested object goes through putObject with no null or emptiness check here, unlike
        // the plain fields around it.
        JsonUtils.putObject(json, StringDecoder.decode("", ""), downloadSafeInfo.complianceInfo);
        String recordNumber = downloadSafeInfo.recordNumber;
        if (recordNumber != null && !recordNumber.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), downloadSafeInfo.recordNumber);
        }
        return json;
    }
}
