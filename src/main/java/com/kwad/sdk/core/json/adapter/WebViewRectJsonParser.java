/*
 * Copies a rectangle held in WebViewConfigInfo, with double x and y and int width and height, to
 * and from JSON under keys from StringDecoder. The public methods cast JsonModel and delegate to
 * the private helpers, and the builder writes only fields that are not equal to 0.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.webview.handler.model.WebViewConfigInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class WebViewRectJsonParser implements JsonConverter {
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject json) {
    parseWebViewRect((WebViewConfigInfo) jsonModel, json);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
    return buildWebViewRectJson((WebViewConfigInfo) jsonModel, json);
  }

  private static void parseWebViewRect(WebViewConfigInfo webViewRect, JSONObject json) {
    if (json == null) {
      return;
    }
    // optDouble returns NaN, not 0, for an absent or non-numeric key, so a missing x or y is
    // stored as NaN.
    webViewRect.x =
        json.optDouble(StringDecoder.decode("", ""));
    webViewRect.y =
        json.optDouble(StringDecoder.decode("", ""));
    // Width and height use optInt instead, which defaults to 0 and truncates fractions, so 300.9
    // becomes 300.
    webViewRect.width =
        json.optInt(StringDecoder.decode("", ""));
    webViewRect.height =
        json.optInt(StringDecoder.decode("", ""));
  }

  private static JSONObject buildWebViewRectJson(WebViewConfigInfo webViewRect, JSONObject json) {
    if (json == null) {
      json = new JSONObject();
    }
    // The test skips only an exact 0.0; NaN compares unequal to 0, so an x read from a missing key
    // passes this check and is passed to putValue.
    if (webViewRect.x != 0) {
      JsonUtils.putValue(
          json, StringDecoder.decode("", ""), webViewRect.x);
    }
    if (webViewRect.y != 0) {
      JsonUtils.putValue(
          json, StringDecoder.decode("", ""), webViewRect.y);
    }
    if (webViewRect.width != 0) {
      JsonUtils.putValue(
          json,
          StringDecoder.decode("", ""),
          webViewRect.width);
    }
    if (webViewRect.height != 0) {
      JsonUtils.putValue(
          json,
          StringDecoder.decode("", ""),
          webViewRect.height);
    }
    return json;
  }
}
