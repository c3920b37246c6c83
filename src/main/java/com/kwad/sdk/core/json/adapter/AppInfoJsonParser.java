/*
 * Moves an app's download details between a JSONObject and the model: nine fields holding the
 * name, package, version name and code, file size, checksum, URL, icon and description. Reading
 * turns each string into "" when it is missing or a JSON null, and each number into 0 when it is
 * missing. Writing leaves out empty strings and zero numbers, so a round trip gives the same
 * model. Both overrides cast the model and throw ClassCastException for any other type.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.AppDownloadHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonHelper;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AppInfoJsonParser
  implements JsonConverter
{
  @Override
  public final void parseJson(JsonModel model, JSONObject json)
  {
    fillFromJson((AppDownloadHandler.AppInfo) model, json);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject json)
  {
    return writeToJson((AppDownloadHandler.AppInfo) model, json);
  }

  private static void fillFromJson(AppDownloadHandler.AppInfo appInfo, JSONObject json)
  {
    // A null object returns at once and leaves all nine fields unchanged.
    if (json == null) {
      return;
    }
    // A missing key gives "" from optString, and the check below covers an explicit JSON null.
    appInfo.appName = json.optString(StringDecoder.decode("", ""));
    // optString yields "null" for a JSON null; store it as empty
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
    // optInt gives 0 for a missing key or a value it cannot coerce to a number, so the string
    // "abc" becomes 0.
    appInfo.versionCode = json.optInt(StringDecoder.decode("", ""));
    // The file size is read as a long, so sizes above Integer.MAX_VALUE keep their value.
    appInfo.fileSize = json.optLong(StringDecoder.decode("", ""));
    appInfo.md5 = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(appInfo.md5)) {
      appInfo.md5 = "";
    }
    appInfo.url = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(appInfo.url)) {
      appInfo.url = "";
    }
    appInfo.icon = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(appInfo.icon)) {
      appInfo.icon = "";
    }
    appInfo.description = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(appInfo.description)) {
      appInfo.description = "";
    }
  }
  
  private static JSONObject writeToJson(AppDownloadHandler.AppInfo appInfo, JSONObject json)
  {
    // Keys are added to the caller's object, which keeps what it already holds; a null argument
    // gets a new one.
    JSONObject result = json;
    if (json == null) {
      result = new JSONObject();
    }
    String appName = appInfo.appName;
    // Each string goes in only when it is non-null and non-empty.
    if ((appName != null) && (!appName.equals(""))) {
      JsonHelper.putValue(result, StringDecoder.decode("", ""), appInfo.appName);
    }
    String pkgName = appInfo.pkgName;
    if ((pkgName != null) && (!pkgName.equals(""))) {
      JsonHelper.putValue(result, StringDecoder.decode("", ""), appInfo.pkgName);
    }
    String version = appInfo.version;
    if ((version != null) && (!version.equals(""))) {
      JsonHelper.putValue(result, StringDecoder.decode("", ""), appInfo.version);
    }
    // Only zero is skipped, so a negative version code such as -1 is written and read back as -1.
    if (appInfo.versionCode != 0) {
      JsonHelper.putValue(result, StringDecoder.decode("", ""), appInfo.versionCode);
    }
    // A zero size is left out, and optLong reads a missing key back as 0.
    if (appInfo.fileSize != 0L) {
      JsonHelper.putValue(result, StringDecoder.decode("", ""), appInfo.fileSize);
    }
    String md5 = appInfo.md5;
    if ((md5 != null) && (!md5.equals(""))) {
      JsonHelper.putValue(result, StringDecoder.decode("", ""), appInfo.md5);
    }
    String url = appInfo.url;
    if ((url != null) && (!url.equals(""))) {
      JsonHelper.putValue(result, StringDecoder.decode("", ""), appInfo.url);
    }
    String icon = appInfo.icon;
    if ((icon != null) && (!icon.equals(""))) {
      JsonHelper.putValue(result, StringDecoder.decode("", ""), appInfo.icon);
    }
    String description = appInfo.description;
    if ((description != null) && (!description.equals(""))) {
      JsonHelper.putValue(result, StringDecoder.decode("", ""), appInfo.description);
    }
    return result;
  }
}
