/*
 * Converts AdInsertScreenInfo to and from JSON with the cast-and-delegate pattern used by the
 * other converters here. Parsing reads one boolean, several ints and one string; two of the ints
 * take an explicit fallback parsed from a decoded string instead of 0. Writing omits false, zero
 * and empty values, except for those two ints, which are written on every call.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdInsertScreenInfoJsonConverter implements JsonConverter {
  @Override
  public final void parseJson17(JsonModel jsonModel,
                                JSONObject jsonObject) {
    AdInfo.AdInsertScreenInfo adInsertScreenInfo
        = (AdInfo.AdInsertScreenInfo) jsonModel;
    parseFromJson(adInsertScreenInfo, jsonObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
    AdInfo.AdInsertScreenInfo
        adInsertScreenInfo
        = (AdInfo.AdInsertScreenInfo) jsonModel;
    return toJson(adInsertScreenInfo, jsonObject);
  }

  private static void parseFromJson(AdInfo.AdInsertScreenInfo object,
                                    JSONObject jsonObject) {
    // A null source leaves the model unchanged.
    if (jsonObject == null) {
      return;
    }
    object.cycleAggregateSwitch = jsonObject.optBoolean(StringDecoder.decode("", ""));
    // The fallback Integer is built on every call, before optInt checks whether the key exists,
    // and is unboxed as optInt's default.
    object.cycleAggregateDailyShowCount = jsonObject.optInt(StringDecoder.decode("", ""),
        new Integer(StringDecoder.decode("", "")));
    // With no fallback given, a missing key reads as 0.
    object.cycleAggregateStyle = jsonObject.optInt(StringDecoder.decode("", ""));
    object.cycleAggregateInterval = jsonObject.optInt(StringDecoder.decode("", ""),
        new Integer(StringDecoder.decode("", "")));
    object.autoCloseTime = jsonObject.optInt(StringDecoder.decode("", ""));
    object.retainWindowStyle = jsonObject.optInt(StringDecoder.decode("", ""));
    object.retainWindowText = jsonObject.optString(StringDecoder.decode("", ""));
    // Maps the "null" text that optString gives for a JSON null back to "".
    if (JSONObject.NULL.toString().equals(object.retainWindowText)) {
      object.retainWindowText = "";
    }
    object.retainWindowBasedAdShowCount = jsonObject.optInt(StringDecoder.decode("", ""));
    object.retainWindowDailyShowCount = jsonObject.optInt(StringDecoder.decode("", ""));
  }

  private static JSONObject toJson(AdInfo.AdInsertScreenInfo object,
                                   JSONObject jsonObject) {
    if (jsonObject == null) {
      jsonObject = new JSONObject();
    }
    // false is omitted because optBoolean reads a missing key back as false.
    if (object.cycleAggregateSwitch) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), object.cycleAggregateSwitch);
    }
    // Written unconditionally because the parser's default for this key is the decoded fallback,
    // not 0; skipping a zero would make it read back as that fallback unless the fallback is
    // itself zero.
    JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), object.cycleAggregateDailyShowCount);
    if (object.cycleAggregateStyle != 0) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), object.cycleAggregateStyle);
    }
    // The same reasoning applies to cycleAggregateInterval, which also parses with a fallback.
    JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), object.cycleAggregateInterval);
    if (object.autoCloseTime != 0) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), object.autoCloseTime);
    }
    if (object.retainWindowStyle != 0) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), object.retainWindowStyle);
    }
    // Null or empty text is omitted and parses back as "".
    if (object.retainWindowText != null && !object.retainWindowText.equals("")) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), object.retainWindowText);
    }
    if (object.retainWindowBasedAdShowCount != 0) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), object.retainWindowBasedAdShowCount);
    }
    if (object.retainWindowDailyShowCount != 0) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), object.retainWindowDailyShowCount);
    }
    return jsonObject;
  }
}
