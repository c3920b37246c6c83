/*
 * Copies an ANR reason's tag, short message and long message between a JSONObject and the model.
 * fillFromJson reads each one as a string and turns the literal "null" into an empty string.
 * writeToJson puts only non-empty values, so an empty field and a missing key both read back as
 * "". toJson adds keys to the object it is handed, or to a new one when that is null.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.crash.model.message.AnrReason;
import com.kwad.sdk.utils.JsonHelper;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AnrReasonJsonParser
  implements JsonConverter
{
  @Override
  public final void parseJson(JsonModel model, JSONObject json)
  {
    fillFromJson((AnrReason) model, json);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject json)
  {
    return writeToJson((AnrReason) model, json);
  }

  private static void fillFromJson(AnrReason reason, JSONObject json)
  {
    // A null object leaves the model's fields as they were.
    if (json == null) {
      return;
    }
    // optString gives "" when the key is missing.
    reason.mTag = json.optString(StringDecoder.decode("", ""));
    // optString yields "null" for a JSON null; store it as empty
    if (JSONObject.NULL.toString().equals(reason.mTag)) {
      reason.mTag = "";
    }
    reason.mShortMsg = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(reason.mShortMsg)) {
      reason.mShortMsg = "";
    }
    reason.mLongMsg = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(reason.mLongMsg)) {
      reason.mLongMsg = "";
    }
  }
  
  private static JSONObject writeToJson(AnrReason reason, JSONObject json)
  {
    // Writing into the caller's object keeps any keys it already holds, and a null argument gets a
    // new object.
    JSONObject result = json;
    if (json == null) {
      result = new JSONObject();
    }
    String tag = reason.mTag;
    // Null and empty strings are skipped, which matches the "" that fillFromJson stores for an
    // absent key.
    if ((tag != null) && (!tag.equals(""))) {
      JsonHelper.putValue(result, StringDecoder.decode("", ""), reason.mTag);
    }
    String shortMsg = reason.mShortMsg;
    if ((shortMsg != null) && (!shortMsg.equals(""))) {
      JsonHelper.putValue(result, StringDecoder.decode("", ""), reason.mShortMsg);
    }
    String longMsg = reason.mLongMsg;
    if ((longMsg != null) && (!longMsg.equals(""))) {
      JsonHelper.putValue(result, StringDecoder.decode("", ""), reason.mLongMsg);
    }
    return result;
  }
}
