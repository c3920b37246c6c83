/*
 * Converts a download result's progress and status between a JSONObject and the model. parseJson
 * reads both fields, and toJson writes only the non-zero ones into the given object or a new one.
 * Both cast the model, so any other type throws ClassCastException.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.AppDownloadHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonHelper;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ResultInfoJsonParser
  implements JsonConverter
{
  @Override
  public final void parseJson(JsonModel model, JSONObject json)
  {
    fillFromJson((AppDownloadHandler.ResultInfo) model, json);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject json)
  {
    return writeToJson((AppDownloadHandler.ResultInfo) model, json);
  }

  private static void fillFromJson(AppDownloadHandler.ResultInfo resultInfo, JSONObject json)
  {
    // A null object leaves both fields unchanged.
    if (json == null) {
      return;
    }
    // optDouble gives NaN, not 0, when the key is missing or not numeric.
    resultInfo.progress = json.optDouble(StringDecoder.decode("", ""));
    resultInfo.status = json.optInt(StringDecoder.decode("", ""));
  }
  
  private static JSONObject writeToJson(AppDownloadHandler.ResultInfo resultInfo, JSONObject json)
  {
    JSONObject result = json;
    if (json == null) {
      result = new JSONObject();
    }
    // A progress of exactly 0.0 is left out, while 0.5 is written.
    if (resultInfo.progress != 0.0D) {
      JsonHelper.putValue(result, StringDecoder.decode("", ""), resultInfo.progress);
    }
    // A zero status is omitted, and optInt reads the missing key back as 0.
    if (resultInfo.status != 0) {
      JsonHelper.putValue(result, StringDecoder.decode("", ""), resultInfo.status);
    }
    return result;
  }
}
