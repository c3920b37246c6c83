/*
 * Converts an AppInfoHandler.AppInfo between its Java fields and a flat JSONObject. onParse and
 * onSerialize cast the generic JsonModel and hand off to readFromJson and writeToJson. Reading
 * fills every field in turn: string fields with optString, numeric fields with optInt and the
 * debug flag with optBoolean, replacing the text of JSONObject.NULL with an empty string. Writing
 * walks the same fields in the same order and emits only values that differ from their defaults.
 * Each JSON key is produced by StringDecoder.decode at the point of use.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.webview.handler.AppInfoHandler;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * Holds no fields, so one instance can serve any number of models; both entry points work only
 * through their arguments.
 */
public final class AppInfoParser implements JsonConverter {
  @Override
  public final void onParse(JsonModel json, JSONObject jsonObject) {
    // The cast assumes the caller passes an AppInfo; any other JsonModel subtype throws
    // ClassCastException before any field is touched.
    readFromJson((AppInfoHandler.AppInfo) json, jsonObject);
  }

  @Override
  public final JSONObject onSerialize(JsonModel json, JSONObject jsonObject) {
    // Same cast contract as onParse; the result is whatever writeToJson returns, either the given
    // object or a fresh one.
    return writeToJson((AppInfoHandler.AppInfo) json, jsonObject);
  }

  /**
   * Overwrites every field of appInfo even when its key is absent. A missing string becomes an
   * empty string, a missing or non-numeric int becomes 0, and a missing flag becomes false, so
   * values set earlier on the model are not preserved.
   */
  private static void readFromJson(AppInfoHandler.AppInfo appInfo, JSONObject json) {
    // With no JSON the model is left exactly as it was, unlike the write side, which creates an
    // object.
    if (json == null) {
      return;
    }
    appInfo.sdkVersionName = json.optString(StringDecoder.decode("", ""));
    // optString renders a JSON null as the text of JSONObject.NULL, so this maps it back to an
    // empty string. A real string value spelling that same text is emptied too. The same check
    // follows every string field below.
    if (JSONObject.NULL.toString().equals(appInfo.sdkVersionName)) {
      appInfo.sdkVersionName = "";
    }

    // Numeric fields get no null check because optInt already yields 0 for a missing, null or
    // unparsable value. A numeric string such as "12" is coerced to 12.
    appInfo.sdkVersionCode = json.optInt(StringDecoder.decode("", ""));

    appInfo.buildType = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(appInfo.buildType)) {
      appInfo.buildType = "";
    }

    appInfo.apiVersion = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(appInfo.apiVersion)) {
      appInfo.apiVersion = "";
    }

    appInfo.apiVersionCode = json.optInt(StringDecoder.decode("", ""));

    appInfo.sdkType = json.optInt(StringDecoder.decode("", ""));

    appInfo.appVersion = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(appInfo.appVersion)) {
      appInfo.appVersion = "";
    }

    appInfo.appName = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(appInfo.appName)) {
      appInfo.appName = "";
    }

    appInfo.appId = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(appInfo.appId)) {
      appInfo.appId = "";
    }

    appInfo.channel = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(appInfo.channel)) {
      appInfo.channel = "";
    }

    appInfo.uuid = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(appInfo.uuid)) {
      appInfo.uuid = "";
    }

    appInfo.serverDeviceInfo = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(appInfo.serverDeviceInfo)) {
      appInfo.serverDeviceInfo = "";
    }

    appInfo.networkType = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(appInfo.networkType)) {
      appInfo.networkType = "";
    }

    appInfo.osName = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(appInfo.osName)) {
      appInfo.osName = "";
    }

    appInfo.model = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(appInfo.model)) {
      appInfo.model = "";
    }

    appInfo.brand = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(appInfo.brand)) {
      appInfo.brand = "";
    }

    // platform is stored as an int, so, as with the other numeric fields, a value of 0 cannot be
    // told apart from an absent key.
    appInfo.platform = json.optInt(StringDecoder.decode("", ""));

    appInfo.osVersion = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(appInfo.osVersion)) {
      appInfo.osVersion = "";
    }

    appInfo.screenDensity = json.optInt(StringDecoder.decode("", ""));

    appInfo.language = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(appInfo.language)) {
      appInfo.language = "";
    }

    appInfo.locale = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(appInfo.locale)) {
      appInfo.locale = "";
    }

    appInfo.deviceId = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(appInfo.deviceId)) {
      appInfo.deviceId = "";
    }

    // optBoolean gives false when the key is missing, so true is the only value that carries
    // information here.
    appInfo.isDebug = json.optBoolean(StringDecoder.decode("", ""));

    appInfo.screenWidth = json.optInt(StringDecoder.decode("", ""));

    appInfo.screenHeight = json.optInt(StringDecoder.decode("", ""));

    appInfo.imei = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(appInfo.imei)) {
      appInfo.imei = "";
    }

    appInfo.oaid = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(appInfo.oaid)) {
      appInfo.oaid = "";
    }

    appInfo.androidId = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(appInfo.androidId)) {
      appInfo.androidId = "";
    }

    appInfo.macAddress = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(appInfo.macAddress)) {
      appInfo.macAddress = "";
    }

    appInfo.statusBarHeight = json.optInt(StringDecoder.decode("", ""));

    appInfo.titleBarHeight = json.optInt(StringDecoder.decode("", ""));

    appInfo.packageName = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(appInfo.packageName)) {
      appInfo.packageName = "";
    }
  }

  /**
   * A null json gets a new JSONObject. Otherwise the caller's object is filled in place, and the
   * same reference comes back.
   */
  private static JSONObject writeToJson(AppInfoHandler.AppInfo appInfo, JSONObject json) {
    if (json == null) {
      json = new JSONObject();
    }

    // Strings are emitted only when non-null and non-empty. For example, a sdkVersionName of null
    // or "" leaves its key out, and reading the result back sets it to "", so null does not
    // survive a round trip.
    if (appInfo.sdkVersionName != null && !appInfo.sdkVersionName.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), appInfo.sdkVersionName);
    }

    // Ints are emitted only when non-zero. A sdkVersionCode of 0 is left out, and readFromJson
    // turns the absent key back into 0, so numeric fields round-trip even though their keys may be
    // missing.
    if (appInfo.sdkVersionCode != 0) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), appInfo.sdkVersionCode);
    }

    if (appInfo.buildType != null && !appInfo.buildType.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), appInfo.buildType);
    }

    if (appInfo.apiVersion != null && !appInfo.apiVersion.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), appInfo.apiVersion);
    }

    if (appInfo.apiVersionCode != 0) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), appInfo.apiVersionCode);
    }

    if (appInfo.sdkType != 0) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), appInfo.sdkType);
    }

    if (appInfo.appVersion != null && !appInfo.appVersion.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), appInfo.appVersion);
    }

    if (appInfo.appName != null && !appInfo.appName.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), appInfo.appName);
    }

    if (appInfo.appId != null && !appInfo.appId.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), appInfo.appId);
    }

    if (appInfo.channel != null && !appInfo.channel.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), appInfo.channel);
    }

    if (appInfo.uuid != null && !appInfo.uuid.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), appInfo.uuid);
    }

    if (appInfo.serverDeviceInfo != null && !appInfo.serverDeviceInfo.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), appInfo.serverDeviceInfo);
    }

    if (appInfo.networkType != null && !appInfo.networkType.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), appInfo.networkType);
    }

    if (appInfo.osName != null && !appInfo.osName.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), appInfo.osName);
    }

    if (appInfo.model != null && !appInfo.model.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), appInfo.model);
    }

    if (appInfo.brand != null && !appInfo.brand.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), appInfo.brand);
    }

    if (appInfo.platform != 0) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), appInfo.platform);
    }

    if (appInfo.osVersion != null && !appInfo.osVersion.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), appInfo.osVersion);
    }

    if (appInfo.screenDensity != 0) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), appInfo.screenDensity);
    }

    if (appInfo.language != null && !appInfo.language.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), appInfo.language);
    }

    if (appInfo.locale != null && !appInfo.locale.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), appInfo.locale);
    }

    if (appInfo.deviceId != null && !appInfo.deviceId.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), appInfo.deviceId);
    }

    // Only true is written; a false flag leaves the key absent, which optBoolean reads back as
    // false.
    if (appInfo.isDebug) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), appInfo.isDebug);
    }

    if (appInfo.screenWidth != 0) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), appInfo.screenWidth);
    }

    if (appInfo.screenHeight != 0) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), appInfo.screenHeight);
    }

    if (appInfo.imei != null && !appInfo.imei.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), appInfo.imei);
    }

    if (appInfo.oaid != null && !appInfo.oaid.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), appInfo.oaid);
    }

    if (appInfo.androidId != null && !appInfo.androidId.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), appInfo.androidId);
    }

    if (appInfo.macAddress != null && !appInfo.macAddress.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), appInfo.macAddress);
    }

    if (appInfo.statusBarHeight != 0) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), appInfo.statusBarHeight);
    }

    if (appInfo.titleBarHeight != 0) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), appInfo.titleBarHeight);
    }

    if (appInfo.packageName != null && !appInfo.packageName.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), appInfo.packageName);
    }

    // Keys skipped above are not removed from a reused object, so an older non-default value
    // already in json can outlive a field that is now empty or zero.
    return json;
  }
}
