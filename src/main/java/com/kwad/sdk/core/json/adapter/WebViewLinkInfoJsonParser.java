/*
 * Converts a WebViewLinkInfo to and from a JSONObject through its two string fields, url and
 * packageName, each stored under a key from StringDecoder.decode. Reading maps the JSONObject.NULL
 * text to "", and writing leaves out null or empty values, so an empty field and an absent key
 * read back alike.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.bridge.model.WebViewLinkInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class WebViewLinkInfoJsonParser implements JsonConverter {
  @Override
  public final void fromJson(JsonModel jsonModel, JSONObject jsonModel2) {
    fromJson((WebViewLinkInfo) jsonModel, jsonModel2);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonModel2) {
    return toJson((WebViewLinkInfo) jsonModel, jsonModel2);
  }

  /**
   * A null JSON object leaves both fields unchanged.
   */
  private static void fromJson(WebViewLinkInfo jsonModel, JSONObject jsonModel2) {
    if (jsonModel2 == null) {
      return;
    }
    jsonModel.url = jsonModel2.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(jsonModel.url)) {
      jsonModel.url = "";
    }
    jsonModel.packageName = jsonModel2.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(jsonModel.packageName)) {
      jsonModel.packageName = "";
    }
  }

  /**
   * Creates the target only when none is given, then returns it with at most two keys added.
   */
  private static JSONObject toJson(WebViewLinkInfo jsonModel, JSONObject jsonModel2) {
    if (jsonModel2 == null) {
      jsonModel2 = new JSONObject();
    }
    String str1 = jsonModel.url;
    if (str1 != null && !str1.equals("")) {
      JsonUtils.putValue(jsonModel2, StringDecoder.decode("", ""), jsonModel.url);
    }
    String str2 = jsonModel.packageName;
    if (str2 != null && !str2.equals("")) {
      JsonUtils.putValue(jsonModel2, StringDecoder.decode("", ""), jsonModel.packageName);
    }
    return jsonModel2;
  }
}
