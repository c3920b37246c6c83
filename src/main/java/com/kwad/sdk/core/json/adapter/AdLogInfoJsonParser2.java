/*
 * Maps an ad log detail record to and from JSON, covering two text fields and six int fields, each
 * under a key produced by StringDecoder. parseJson and toJson cast the JsonModel to
 * AdLog.AdLogDetail and delegate to the private helpers. On read, an absent string becomes empty
 * text and an absent number becomes 0. On write, exactly those defaults are skipped, so a round
 * trip keeps every value.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.adlog.AdLog;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdLogInfoJsonParser2 implements JsonConverter {
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject json) {
    parseAdLogInfo((AdLog.AdLogDetail) jsonModel, json);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
    return buildAdLogInfoJson((AdLog.AdLogDetail) jsonModel, json);
  }

  /**
   * A null json returns at once, so the record keeps whatever field values it already had.
   */
  private static void parseAdLogInfo(AdLog.AdLogDetail adLogInfo, JSONObject json) {
    if (json == null) {
      return;
    }
    adLogInfo.templateId =
        json.optString(StringDecoder.decode("", ""));
    // optString yields the text "null" for JSON null values
    if (JSONObject.NULL.toString().equals(adLogInfo.templateId)) {
      adLogInfo.templateId = "";
    }
    adLogInfo.extra =
        json.optString(StringDecoder.decode("", ""));
    // As with templateId, a real string value "null" also becomes empty here, so that text never
    // survives parsing in either field.
    if (JSONObject.NULL.toString().equals(adLogInfo.extra)) {
      adLogInfo.extra = "";
    }
    // optInt yields 0 for an absent or non-numeric key, which is the same value the builder leaves
    // out.
    adLogInfo.logType =
        json.optInt(StringDecoder.decode("", ""));
    adLogInfo.duration =
        json.optInt(StringDecoder.decode("", ""));
    adLogInfo.clickType =
        json.optInt(StringDecoder.decode("", ""));
    adLogInfo.pageType =
        json.optInt(StringDecoder.decode("", ""));
    adLogInfo.position =
        json.optInt(StringDecoder.decode("", ""));
    adLogInfo.status =
        json.optInt(StringDecoder.decode("", ""));
  }

  private static JSONObject buildAdLogInfoJson(AdLog.AdLogDetail adLogInfo, JSONObject json) {
    if (json == null) {
      json = new JSONObject();
    }
    // Null and empty text are both omitted, and parsing turns a missing key into "", so a null
    // templateId comes back as "" after a round trip.
    if ((adLogInfo.templateId != null) && (!adLogInfo.templateId.equals(""))) {
      JsonUtils.putValue(
          json,
          StringDecoder.decode("", ""),
          adLogInfo.templateId);
    }
    if ((adLogInfo.extra != null) && (!adLogInfo.extra.equals(""))) {
      JsonUtils.putValue(
          json, StringDecoder.decode("", ""),
          adLogInfo.extra);
    }
    // Each int is written only when nonzero; a position of 3 adds its key, while a position of 0
    // adds nothing.
    if (adLogInfo.logType != 0) {
      JsonUtils.putValue(
          json,
          StringDecoder.decode("", ""),
          adLogInfo.logType);
    }
    if (adLogInfo.duration != 0) {
      JsonUtils.putValue(
          json,
          StringDecoder.decode("", ""),
          adLogInfo.duration);
    }
    if (adLogInfo.clickType != 0) {
      JsonUtils.putValue(
          json, StringDecoder.decode("", ""),
          adLogInfo.clickType);
    }
    if (adLogInfo.pageType != 0) {
      JsonUtils.putValue(
          json, StringDecoder.decode("", ""),
          adLogInfo.pageType);
    }
    if (adLogInfo.position != 0) {
      JsonUtils.putValue(
          json,
          StringDecoder.decode("", ""),
          adLogInfo.position);
    }
    if (adLogInfo.status != 0) {
      JsonUtils.putValue(
          json, StringDecoder.decode("", ""),
          adLogInfo.status);
    }
    return json;
  }
}
