/*
 * Reads and writes the creative id and ad style of JsCreativeInfo as JSON, using parsed fallbacks
 * for missing keys and writing both values on every call.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.JsCreativeHandler.JsCreativeInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class JsCreativeJsonConverter implements JsonConverter {
  @Override
  public final void parseJson17(JsonModel jsonModel,
                                JSONObject jsonObject) {
    JsCreativeInfo jsCreativeInfo = (JsCreativeInfo) jsonModel;
    parseFromJson(jsCreativeInfo, jsonObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
    JsCreativeInfo jsCreativeInfo = (JsCreativeInfo) jsonModel;
    return toJson(jsCreativeInfo, jsonObject);
  }

  private static void parseFromJson(JsCreativeInfo object,
                                    JSONObject jsonObject) {
    // A null source leaves both fields as they were.
    if (jsonObject == null) {
      return;
    }
    // The Long fallback parsed from the decoded string is used when the key is missing or cannot
    // be read as a number; optLong receives it unboxed.
    object.creativeId = jsonObject.optLong(StringDecoder.decode("", ""),
        new Long(StringDecoder.decode("", "")));
    object.adStyle = jsonObject.optInt(StringDecoder.decode("", ""),
        new Integer(StringDecoder.decode("", "")));
  }

  private static JSONObject toJson(JsCreativeInfo object, JSONObject jsonObject) {
    if (jsonObject == null) {
      jsonObject = new JSONObject();
    }
    // Both values are always written, even at zero, since a missing key would read back as the
    // decoded fallback rather than 0.
    JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), object.creativeId);
    JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), object.adStyle);
    // When the caller passed a target, that same object comes back with the two keys added.
    return jsonObject;
  }
}
