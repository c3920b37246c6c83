/*
 * Converts callback strategy settings, two millisecond ints and two boolean switches, to and from
 * JSON. The public methods cast JsonModel to AdInfo.CallBackStrategyInfo and delegate to the
 * private helpers. The ints have fallbacks parsed from decoded strings and are therefore always
 * written. The switches are written only when true.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class CallBackStrategyJsonParser implements JsonConverter {
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject json) {
    parseCallBackStrategyInfo((AdInfo.CallBackStrategyInfo) jsonModel, json);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
    return buildCallBackStrategyInfoJson((AdInfo.CallBackStrategyInfo) jsonModel, json);
  }

  private static void parseCallBackStrategyInfo(
      AdInfo.CallBackStrategyInfo callBackStrategyInfo,
      JSONObject json) {
    if (json == null) {
      return;
    }
    // An absent or non-numeric key yields the Integer parsed from a decoded string; new Integer
    // throws NumberFormatException if that string is not a decimal int, and the result is unboxed
    // into the field.
    callBackStrategyInfo.impressionCheckMs =
        json.optInt(
            StringDecoder.decode("", ""),
            new Integer(StringDecoder.decode("", "")));
    callBackStrategyInfo.callBackAdvanceMs =
        json.optInt(
            StringDecoder.decode("", ""),
            new Integer(StringDecoder.decode("", "")));
    callBackStrategyInfo.serverCheckSwitch =
        json.optBoolean(StringDecoder.decode("", ""));
    callBackStrategyInfo.rewardAdvanceSwitch =
        json.optBoolean(StringDecoder.decode("", ""));
  }

  private static JSONObject buildCallBackStrategyInfoJson(
      AdInfo.CallBackStrategyInfo callBackStrategyInfo,
      JSONObject json) {
    if (json == null) {
      json = new JSONObject();
    }
    // Both ints are written even when 0, because an omitted key would parse back as the decoded
    // fallback rather than the stored number.
    JsonUtils.putValue(
        json, StringDecoder.decode("", ""),
        callBackStrategyInfo.impressionCheckMs);
    JsonUtils.putValue(
        json,
        StringDecoder.decode("", ""),
        callBackStrategyInfo.callBackAdvanceMs);
    // Switches are written only when true, and an absent key reads back as false through
    // optBoolean, so false survives a round trip without a key.
    if (callBackStrategyInfo.serverCheckSwitch) {
      JsonUtils.putValue(
          json, StringDecoder.decode("", ""),
          callBackStrategyInfo.serverCheckSwitch);
    }
    if (callBackStrategyInfo.rewardAdvanceSwitch) {
      JsonUtils.putValue(
          json,
          StringDecoder.decode("", ""),
          callBackStrategyInfo.rewardAdvanceSwitch);
    }
    return json;
  }
}
