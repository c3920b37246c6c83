/*
 * Reads and writes the material item nested in FeedPageInfo: a type code, a URL and a creative id.
 * JsonConverter calls are cast to FeedPageInfo.MaterialItem and passed to private static
 * overloads. Reading falls back to 0, 0L or an empty string for missing keys, and writing leaves
 * out exactly those default values.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.feed.monitor.FeedPageInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class FeedPageInfoJsonParser implements JsonConverter {
  @Override
  public final void readFields(JsonModel model, JSONObject json) {
    readFields((FeedPageInfo.MaterialItem) model, json);
  }

  @Override
  public final JSONObject writeFields(JsonModel model, JSONObject json) {
    return writeFields((FeedPageInfo.MaterialItem) model, json);
  }

  private static void readFields(FeedPageInfo.MaterialItem item, JSONObject json) {
    if (json == null) {
      return;
    }
    // optInt and optLong return 0 for a missing key or a value they cannot convert, which matches
    // the zero checks used when writing.
    item.materialType = json.optInt(StringDecoder.decode("", ""));
    item.materialUrl = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(item.materialUrl)) {
      item.materialUrl = "";
    }
    item.creativeId = json.optLong(StringDecoder.decode("", ""));
  }

  private static JSONObject writeFields(FeedPageInfo.MaterialItem item, JSONObject json) {
    if (json == null) {
      json = new JSONObject();
    }

    // Zero counts as unset and is left out, so a zero type reads back as 0.
    if (item.materialType != 0) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), item.materialType);
    }

    if (item.materialUrl != null && !item.materialUrl.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), item.materialUrl);
    }

    if (item.creativeId != 0L) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), item.creativeId);
    }

    return json;
  }
}
