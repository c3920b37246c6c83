/*
 * Converts a VisibilityHandler.VisibilityParams, which carries a single int visibility, to and
 * from JSON; onParse and onSerialize cast the model and delegate to the private helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.VisibilityHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class VisibilityParser implements JsonConverter {
  @Override
  public final void onParse(JsonModel json, JSONObject jsonObject) {
    readFromJson((VisibilityHandler.VisibilityParams) json, jsonObject);
  }

  @Override
  public final JSONObject onSerialize(JsonModel json, JSONObject jsonObject) {
    return writeToJson((VisibilityHandler.VisibilityParams) json, jsonObject);
  }

  private static void readFromJson(VisibilityHandler.VisibilityParams visibilityParams, JSONObject json) {
    if (json == null) {
      return;
    }
    // optInt yields 0 for a missing or non-numeric value, overwriting any earlier visibility.
    visibilityParams.visibility = json.optInt(StringDecoder.decode("", ""));
  }

  private static JSONObject writeToJson(VisibilityHandler.VisibilityParams visibilityParams, JSONObject json) {
    if (json == null) {
      json = new JSONObject();
    }

    // A visibility of 0 is not written, and reading the output back restores 0, so the value still
    // round-trips.
    if (visibilityParams.visibility != 0) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), visibilityParams.visibility);
    }

    return json;
  }
}
