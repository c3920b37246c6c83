/*
 * Reads and writes the height of a TachikomaElement as a JSON int under a key from StringDecoder;
 * parseJson and toJson cast the JsonModel and delegate to the private helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.tachikoma.model.TachikomaElement;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class TachikomaElementJsonParser implements JsonConverter {
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject json) {
    parseTachikomaElement((TachikomaElement) jsonModel, json);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
    return buildTachikomaElementJson((TachikomaElement) jsonModel, json);
  }

  private static void parseTachikomaElement(
      com.kwad.components.core.webview.tachikoma.model.TachikomaElement tachikomaElement,
      JSONObject json) {
    if (json == null) {
      return;
    }
    // optInt gives 0 for an absent key and truncates a fractional number, so 12.7 is stored as 12.
    tachikomaElement.height =
        json.optInt(StringDecoder.decode("", ""));
  }

  private static JSONObject buildTachikomaElementJson(
      com.kwad.components.core.webview.tachikoma.model.TachikomaElement tachikomaElement,
      JSONObject json) {
    if (json == null) {
      json = new JSONObject();
    }
    // A height of 0 writes nothing, which matches the value parsing assigns to a missing key.
    if (tachikomaElement.height != 0) {
      JsonUtils.putValue(
          json,
          StringDecoder.decode("", ""),
          tachikomaElement.height);
    }
    return json;
  }
}
