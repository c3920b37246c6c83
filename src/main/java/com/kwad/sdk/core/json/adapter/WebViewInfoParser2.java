/*
 * Converts a WebViewInfo between its four string fields (url, title, html and cacheKey) and a
 * JSONObject. onParse and onSerialize cast the generic JsonModel to WebViewInfo and delegate; a
 * different model type throws ClassCastException.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.webview.cache.model.WebViewInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class WebViewInfoParser2 implements JsonConverter {
  @Override
  public final void onParse(JsonModel json, JSONObject jsonObject) {
    readFromJson((WebViewInfo) json, jsonObject);
  }

  @Override
  public final JSONObject onSerialize(JsonModel json, JSONObject jsonObject) {
    return writeToJson((WebViewInfo) json, jsonObject);
  }

  /**
   * Every field is reassigned, so absent keys clear previously set values to an empty string; a
   * null json leaves the object untouched.
   */
  private static void readFromJson(WebViewInfo webViewInfo, JSONObject json) {
    if (json == null) {
      return;
    }
    webViewInfo.url = json.optString(StringDecoder.decode("", ""));
    // Turns the text optString returns for a JSON null back into an empty string; the same check
    // follows each field.
    if (JSONObject.NULL.toString().equals(webViewInfo.url)) {
      webViewInfo.url = "";
    }

    webViewInfo.title = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(webViewInfo.title)) {
      webViewInfo.title = "";
    }

    webViewInfo.html = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(webViewInfo.html)) {
      webViewInfo.html = "";
    }

    webViewInfo.cacheKey = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(webViewInfo.cacheKey)) {
      webViewInfo.cacheKey = "";
    }
  }

  /**
   * Only non-null, non-empty strings are written. A WebViewInfo with a url and a null html
   * produces an object with only the url key, and parsing it back gives html as an empty string.
   */
  private static JSONObject writeToJson(WebViewInfo webViewInfo, JSONObject json) {
    if (json == null) {
      json = new JSONObject();
    }

    if (webViewInfo.url != null && !webViewInfo.url.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), webViewInfo.url);
    }

    if (webViewInfo.title != null && !webViewInfo.title.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), webViewInfo.title);
    }

    if (webViewInfo.html != null && !webViewInfo.html.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), webViewInfo.html);
    }

    if (webViewInfo.cacheKey != null && !webViewInfo.cacheKey.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), webViewInfo.cacheKey);
    }

    return json;
  }
}
