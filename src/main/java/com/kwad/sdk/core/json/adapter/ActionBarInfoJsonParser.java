/*
 * Converts an action-bar timing record to and from a JSON object by mapping its three long timing
 * fields to keys produced by StringDecoder. The public entry points cast the generic JsonModel to
 * AdStyleInfo.PlayDetailInfo.ActionBarInfo and delegate to private static helpers, so any other
 * model type fails with a ClassCastException. Parsing and building mirror each other: zero values
 * are left out on write and read back as zero.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ActionBarInfoJsonParser implements JsonConverter {
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject json) {
    parseActionBarInfo((AdStyleInfo.PlayDetailInfo.ActionBarInfo) jsonModel, json);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
    return buildActionBarInfoJson((AdStyleInfo.PlayDetailInfo.ActionBarInfo) jsonModel, json);
  }

  private static void parseActionBarInfo(
      AdStyleInfo.PlayDetailInfo.ActionBarInfo actionBarInfo, JSONObject json) {
    if (json == null) {
      return;
    }
    // optLong gives 0 when a key is absent or its value is not numeric, so a missing key resets
    // the field to 0 rather than keeping its old value.
    actionBarInfo.translateBtnShowTime =
        json.optLong(StringDecoder.decode("", ""));
    actionBarInfo.lightBtnShowTime =
        json.optLong(StringDecoder.decode("", ""));
    actionBarInfo.cardShowTime =
        json.optLong(StringDecoder.decode("", ""));
  }

  private static JSONObject buildActionBarInfoJson(
      AdStyleInfo.PlayDetailInfo.ActionBarInfo actionBarInfo, JSONObject json) {
    // A null target gets a fresh object; otherwise keys are added to the caller's object, and that
    // same object is returned.
    if (json == null) {
      json = new JSONObject();
    }
    // Each time is written only when nonzero; for example, a lightBtnShowTime of 0 adds no key,
    // and parsing that object restores 0 through the optLong default.
    if (actionBarInfo.translateBtnShowTime != 0) {
      JsonUtils.putValue(
          json,
          StringDecoder.decode("", ""),
          actionBarInfo.translateBtnShowTime);
    }
    if (actionBarInfo.lightBtnShowTime != 0) {
      JsonUtils.putValue(
          json,
          StringDecoder.decode("", ""),
          actionBarInfo.lightBtnShowTime);
    }
    if (actionBarInfo.cardShowTime != 0) {
      JsonUtils.putValue(
          json, StringDecoder.decode("", ""),
          actionBarInfo.cardShowTime);
    }
    return json;
  }
}
