/*
 * Converts a status entry's id and status between a JSONObject and the model. Reading gives 0 for
 * a missing or non-numeric value, and writing leaves out zeros, so a zero field round-trips as an
 * absent key. toJson writes into the given object or a new one, and both overrides throw
 * ClassCastException for any other model type.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.StatusHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonHelper;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class StatusInfoJsonParser
  implements JsonConverter
{
  @Override
  public final void parseJson(JsonModel model, JSONObject json)
  {
    fillFromJson((StatusHandler.StatusInfo) model, json);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject json)
  {
    return writeToJson((StatusHandler.StatusInfo) model, json);
  }

  private static void fillFromJson(StatusHandler.StatusInfo statusInfo, JSONObject json)
  {
    // A null object leaves both fields unchanged.
    if (json == null) {
      return;
    }
    statusInfo.id = json.optInt(StringDecoder.decode("", ""));
    statusInfo.status = json.optInt(StringDecoder.decode("", ""));
  }
  
  private static JSONObject writeToJson(StatusHandler.StatusInfo statusInfo, JSONObject json)
  {
    // Keys already in the caller's object stay, and a null argument gets a new object.
    JSONObject result = json;
    if (json == null) {
      result = new JSONObject();
    }
    // Only zero is skipped, so an id of -1 is written and read back as -1.
    if (statusInfo.id != 0) {
      JsonHelper.putValue(result, StringDecoder.decode("", ""), statusInfo.id);
    }
    if (statusInfo.status != 0) {
      JsonHelper.putValue(result, StringDecoder.decode("", ""), statusInfo.status);
    }
    return result;
  }
}
