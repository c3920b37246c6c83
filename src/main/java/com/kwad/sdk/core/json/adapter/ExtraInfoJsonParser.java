/*
 * Converts a report info item between a JSONObject and the model: its name, value, enabled flag
 * and description, plus a nested extra object and a nested child item. Reading always creates a
 * new extra and a new child and hands each its own sub-object. Writing puts only non-empty strings
 * and a true flag, then always passes extra and child to JsonHelper.putJsonModel. Both overrides
 * cast the model and throw ClassCastException for any other type.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.report.info.ReportInfoItem;
import com.kwad.sdk.utils.JsonHelper;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ExtraInfoJsonParser
  implements JsonConverter
{
  @Override
  public final void parseJson(JsonModel model, JSONObject json)
  {
    fillFromJson((ReportInfoItem) model, json);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject json)
  {
    return writeToJson((ReportInfoItem) model, json);
  }

  private static void fillFromJson(ReportInfoItem item, JSONObject json)
  {
    // A null object returns before any field, including extra and child, is replaced.
    if (json == null) {
      return;
    }
    // A missing key gives "", and the check below handles an explicit JSON null.
    item.name = json.optString(StringDecoder.decode("", ""));
    // optString yields "null" for a JSON null; store it as empty
    if (JSONObject.NULL.toString().equals(item.name)) {
      item.name = "";
    }
    item.value = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(item.value)) {
      item.value = "";
    }
    // optBoolean gives false for a missing key.
    item.enabled = json.optBoolean(StringDecoder.decode("", ""));
    item.description = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(item.description)) {
      item.description = "";
    }
    // extra and child are replaced on every parse, so whatever they held before is dropped.
    item.extra = new ReportInfoItem.Extra();
    // optJSONObject gives null when the key is missing or its value is not an object, and that
    // null is what the new extra's parseJson receives.
    item.extra.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
    item.child = new ReportInfoItem();
    // The child is a ReportInfoItem itself, so its nested object follows the same format.
    item.child.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
  }
  
  private static JSONObject writeToJson(ReportInfoItem item, JSONObject json)
  {
    // Keys already in the caller's object stay, and a null argument gets a new object.
    JSONObject result = json;
    if (json == null) {
      result = new JSONObject();
    }
    String name = item.name;
    if ((name != null) && (!name.equals(""))) {
      JsonHelper.putValue(result, StringDecoder.decode("", ""), item.name);
    }
    String value = item.value;
    if ((value != null) && (!value.equals(""))) {
      JsonHelper.putValue(result, StringDecoder.decode("", ""), item.value);
    }
    // A false flag is left out, and optBoolean reads the missing key back as false.
    if (item.enabled) {
      JsonHelper.putValue(result, StringDecoder.decode("", ""), item.enabled);
    }
    String description = item.description;
    if ((description != null) && (!description.equals(""))) {
      JsonHelper.putValue(result, StringDecoder.decode("", ""), item.description);
    }
    // extra and child are passed on whether or not they hold anything.
    JsonHelper.putJsonModel(result, StringDecoder.decode("", ""), item.extra);
    JsonHelper.putJsonModel(result, StringDecoder.decode("", ""), item.child);
    return result;
  }
}
