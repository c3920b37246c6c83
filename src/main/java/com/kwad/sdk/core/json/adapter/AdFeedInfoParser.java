/*
 * Reads and writes the two integer fields of an AdInfo.AdFeedInfo as its JsonConverter; parseJson
 * and toJson cast the generic model and pass it to private static helpers, and every JSON key
 * comes from a StringDecoder.decode call.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdFeedInfoParser implements JsonConverter {
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
    parseFeedInfo((AdInfo.AdFeedInfo) jsonModel, jSONObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
    return toJsonFeedInfo((AdInfo.AdFeedInfo) jsonModel, jSONObject);
  }

  private static void parseFeedInfo(AdInfo.AdFeedInfo adFeedInfo, JSONObject jSONObject) {
    if (jSONObject == null) {
      return;
    }
    // optInt yields 0 when the key is absent or not numeric, so a missing key resets the field to
    // 0 instead of keeping its earlier value.
    adFeedInfo.videoSoundType = jSONObject.optInt(StringDecoder.decode("", ""));
    adFeedInfo.videoAutoPlayType = jSONObject.optInt(StringDecoder.decode("", ""));
  }

  private static JSONObject toJsonFeedInfo(AdInfo.AdFeedInfo adFeedInfo, JSONObject jSONObject) {
    if (jSONObject == null) {
      jSONObject = new JSONObject();
    }
    // Zero is left out of the output, and parseFeedInfo reads a missing key back as 0, so a 0
    // value still survives a round trip.
    if (adFeedInfo.videoSoundType != 0) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adFeedInfo.videoSoundType);
    }
    if (adFeedInfo.videoAutoPlayType != 0) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adFeedInfo.videoAutoPlayType);
    }
    return jSONObject;
  }
}
