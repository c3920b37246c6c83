/*
 * Converts an aggregation card's change time, daily maximum and interval between a JSONObject and
 * the model. parseJson fills the model's fields from the object, and toJson writes them into the
 * given object or into a new one. Both cast the JsonModel, so passing any other model type throws
 * ClassCastException.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonHelper;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AggregationCardInfoJsonParser
  implements JsonConverter
{
  @Override
  public final void parseJson(JsonModel model, JSONObject json)
  {
    fillFromJson((AdMatrixInfo.AggregationCardInfo) model, json);
  }

  @Override
  public final JSONObject toJson(JsonModel model, JSONObject json)
  {
    return writeToJson((AdMatrixInfo.AggregationCardInfo) model, json);
  }

  private static void fillFromJson(AdMatrixInfo.AggregationCardInfo cardInfo, JSONObject json)
  {
    // A null object leaves every field unchanged.
    if (json == null) {
      return;
    }
    cardInfo.changeTime = json.optInt(StringDecoder.decode("", ""));
    cardInfo.maxTimesPerDay = json.optInt(StringDecoder.decode("", ""));
    // An absent or non-numeric interval falls back to the long parsed from the second decoded
    // string, and Long's constructor throws NumberFormatException if that string is not a number.
    cardInfo.intervalTime = json.optLong(StringDecoder.decode("", ""), new Long(StringDecoder.decode("", "")).longValue());
  }
  
  private static JSONObject writeToJson(AdMatrixInfo.AggregationCardInfo cardInfo, JSONObject json)
  {
    JSONObject result = json;
    if (json == null) {
      result = new JSONObject();
    }
    // Zero counts are left out, and reading a missing key with optInt gives 0 back.
    if (cardInfo.changeTime != 0) {
      JsonHelper.putValue(result, StringDecoder.decode("", ""), cardInfo.changeTime);
    }
    if (cardInfo.maxTimesPerDay != 0) {
      JsonHelper.putValue(result, StringDecoder.decode("", ""), cardInfo.maxTimesPerDay);
    }
    // The interval is written even when it is zero, because a missing key would read back as the
    // fallback rather than 0.
    JsonHelper.putValue(result, StringDecoder.decode("", ""), cardInfo.intervalTime);
    return result;
  }
}
