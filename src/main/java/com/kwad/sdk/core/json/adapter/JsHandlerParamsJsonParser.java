/*
 * Converts the single params string of a JS handler call to and from JSON under a key from
 * StringDecoder, casting JsonModel to JsHandlerParams in both directions. An absent key parses to
 * empty text, and the builder skips null and empty text, so both come back empty after a round
 * trip.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.bridge.model.JsHandlerParams;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class JsHandlerParamsJsonParser implements JsonConverter {
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject json) {
    parseJsHandlerParams((JsHandlerParams) jsonModel, json);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
    return buildJsHandlerParamsJson((JsHandlerParams) jsonModel, json);
  }

  private static void parseJsHandlerParams(JsHandlerParams jsHandlerParams, JSONObject json) {
    // A null json leaves params unchanged.
    if (json == null) {
      return;
    }
    jsHandlerParams.params =
        json.optString(StringDecoder.decode("", ""));
    // optString yields the text "null" for JSON null values
    if (JSONObject.NULL.toString().equals(jsHandlerParams.params)) {
      jsHandlerParams.params = "";
    }
  }

  private static JSONObject buildJsHandlerParamsJson(
      JsHandlerParams jsHandlerParams, JSONObject json) {
    if (json == null) {
      json = new JSONObject();
    }
    // Empty params add no key, so any key of that name already in a supplied json object is left
    // untouched.
    if ((jsHandlerParams.params != null) && (!jsHandlerParams.params.equals(""))) {
      JsonUtils.putValue(
          json, StringDecoder.decode("", ""),
          jsHandlerParams.params);
    }
    return json;
  }
}
