/*
 * Copies a key-value pair of a report config item between a JSONObject and the model. Reading
 * turns a missing or JSON-null string into "". Writing leaves out null or empty strings, so such a
 * field reads back as "". Both overrides cast the model, so any other type throws
 * ClassCastException.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.report.config.ReportConfigItem;
import com.kwad.sdk.utils.JsonHelper;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class PairInfoJsonParser
  implements JsonConverter
{
  @Override
  public final void parseJson(JsonModel model, JSONObject json)
  {
    fillFromJson((ReportConfigItem) model, json);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject json)
  {
    return writeToJson((ReportConfigItem) model, json);
  }

  private static void fillFromJson(ReportConfigItem configItem, JSONObject json)
  {
    // A null object leaves both fields unchanged.
    if (json == null) {
      return;
    }
    // A missing key gives "" from optString.
    configItem.key = json.optString(StringDecoder.decode("", ""));
    // optString yields "null" for a JSON null; store it as empty
    if (JSONObject.NULL.toString().equals(configItem.key)) {
      configItem.key = "";
    }
    configItem.value = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(configItem.value)) {
      configItem.value = "";
    }
  }
  
  private static JSONObject writeToJson(ReportConfigItem configItem, JSONObject json)
  {
    // Keys already in the caller's object stay, and a null argument gets a new object.
    JSONObject result = json;
    if (json == null) {
      result = new JSONObject();
    }
    String key = configItem.key;
    // A key of "" is not written, and neither is a null one; both read back as "".
    if ((key != null) && (!key.equals(""))) {
      JsonHelper.putValue(result, StringDecoder.decode("", ""), configItem.key);
    }
    String value = configItem.value;
    if ((value != null) && (!value.equals(""))) {
      JsonHelper.putValue(result, StringDecoder.decode("", ""), configItem.value);
    }
    return result;
  }
}
