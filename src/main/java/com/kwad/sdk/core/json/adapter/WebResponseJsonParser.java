/*
 * Reads and writes a ResourceInfo: a status int, three string fields and a nested WebViewInfo. The
 * JsonConverter entry points cast to ResourceInfo and call private static overloads. Scalars use
 * default values on read, and zero or empty values are left out on write. The nested object goes
 * through its own parseJson on read and through JsonUtils.putModel on write.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.webview.preload.model.ResourceInfo;
import com.kwad.sdk.core.webview.preload.model.WebViewInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class WebResponseJsonParser implements JsonConverter {
  @Override
  public final void readFields(JsonModel model, JSONObject json) {
    readFields((ResourceInfo) model, json);
  }

  @Override
  public final JSONObject writeFields(JsonModel model, JSONObject json) {
    return writeFields((ResourceInfo) model, json);
  }

  private static void readFields(ResourceInfo info, JSONObject json) {
    if (json == null) {
      return;
    }
    // status is 0 when absent, the same value writeFields skips.
    info.status = json.optInt(StringDecoder.decode("", ""));
    info.contentEncoding = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(info.contentEncoding)) {
      info.contentEncoding = "";
    }
    info.textValue = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(info.textValue)) {
      info.textValue = "";
    }
    info.extraValue = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(info.extraValue)) {
      info.extraValue = "";
    }
    // Each read replaces any existing WebViewInfo with a fresh one before parseJson runs.
    // optJSONObject passes null when the key is missing or is not an object, and WebViewInfo
    // decides what to do with that.
    info.webViewInfo = new WebViewInfo();
    info.webViewInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
  }

  private static JSONObject writeFields(ResourceInfo info, JSONObject json) {
    if (json == null) {
      json = new JSONObject();
    }

    if (info.status != 0) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), info.status);
    }

    if (info.contentEncoding != null && !info.contentEncoding.equals("")) {
      JsonUtils
          .putValue(json, StringDecoder.decode("", ""), info.contentEncoding);
    }

    if (info.textValue != null && !info.textValue.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), info.textValue);
    }

    if (info.extraValue != null && !info.extraValue.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), info.extraValue);
    }

    // Unlike the scalar fields, the nested model has no skip check; it is always passed to
    // putModel.
    JsonUtils.putModel(json, StringDecoder.decode("", ""), info.webViewInfo);
    return json;
  }
}
