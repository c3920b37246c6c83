/*
 * Serializes AdInfo.MaterialSize, a pair of int width and height, to and from JSON through the
 * JsonConverter entry points, which cast and delegate to private static overloads. Zero means
 * unset on both sides.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class MaterialSizeJsonParser implements JsonConverter {
  @Override
  public final void readFields(JsonModel model, JSONObject json) {
    readFields((AdInfo.MaterialSize) model, json);
  }

  @Override
  public final JSONObject writeFields(JsonModel model, JSONObject json) {
    return writeFields((AdInfo.MaterialSize) model, json);
  }

  private static void readFields(AdInfo.MaterialSize size, JSONObject json) {
    if (json == null) {
      return;
    }
    // optInt yields 0 for a missing or non-numeric key.
    size.width = json.optInt(StringDecoder.decode("", ""));
    size.height = json.optInt(StringDecoder.decode("", ""));
  }

  private static JSONObject writeFields(AdInfo.MaterialSize size, JSONObject json) {
    if (json == null) {
      json = new JSONObject();
    }

    // A size of 720 by 0 writes only the width key; reading it back gives width 720 and height 0.
    if (size.width != 0) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), size.width);
    }

    if (size.height != 0) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), size.height);
    }

    return json;
  }
}
