/*
 * Converts an AdPlayState to and from JSON as its JsonConverter, reading and writing the play
 * state as an int and the play time as a long under keys built by StringDecoder.decode.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.play.AdPlayState;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdPlayInfoParser implements JsonConverter {
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
    parseAdPlayInfo((AdPlayState) jsonModel, jSONObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
    return toJsonAdPlayInfo((AdPlayState) jsonModel, jSONObject);
  }

  private static void parseAdPlayInfo(AdPlayState adPlayState, JSONObject jSONObject) {
    if (jSONObject == null) {
      return;
    }
    adPlayState.playState = jSONObject.optInt(StringDecoder.decode("", ""));
    // optLong gives 0L for an absent or non-numeric key, so both fields fall back to zero.
    adPlayState.playTime = jSONObject.optLong(StringDecoder.decode("", ""));
  }

  private static JSONObject toJsonAdPlayInfo(AdPlayState adPlayState, JSONObject jSONObject) {
    if (jSONObject == null) {
      jSONObject = new JSONObject();
    }
    // Zero fields are omitted, and parseAdPlayInfo maps a missing key back to zero; for example,
    // playState 0 with playTime 1500 writes only the time key.
    if (adPlayState.playState != 0) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adPlayState.playState);
    }
    if (adPlayState.playTime != 0L) {
      JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adPlayState.playTime);
    }
    return jSONObject;
  }
}
