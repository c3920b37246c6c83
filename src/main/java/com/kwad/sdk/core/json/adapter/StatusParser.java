/*
 * Maps a ReportStatus to and from JSON. Two int codes are read with optInt, and three URL strings
 * are read with optString, each normalised so that a JSON null becomes an empty string.
 * Serialisation writes only non-zero codes and non-empty URLs, with keys produced by
 * StringDecoder.decode.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.commercial.report.ReportStatus;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class StatusParser implements JsonConverter {
  @Override
  public final void onParse(JsonModel json, JSONObject jsonObject) {
    readFromJson((ReportStatus) json, jsonObject);
  }

  @Override
  public final JSONObject onSerialize(JsonModel json, JSONObject jsonObject) {
    return writeToJson((ReportStatus) json, jsonObject);
  }

  private static void readFromJson(ReportStatus status, JSONObject json) {
    if (json == null) {
      return;
    }
    // status and subStatus both default to 0 when absent, so a reader cannot distinguish a zero
    // code from no code.
    status.status = json.optInt(StringDecoder.decode("", ""));

    status.subStatus = json.optInt(StringDecoder.decode("", ""));

    status.url = json.optString(StringDecoder.decode("", ""));
    // Maps the text optString returns for a JSON null back to an empty string.
    if (JSONObject.NULL.toString().equals(status.url)) {
      status.url = "";
    }

    status.pageUrl = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(status.pageUrl)) {
      status.pageUrl = "";
    }

    status.refUrl = json.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(status.refUrl)) {
      status.refUrl = "";
    }
  }

  /**
   * Returns the given object with the non-default fields added, or a new object if json is null. A
   * ReportStatus whose fields are all default then yields an empty object.
   */
  private static JSONObject writeToJson(ReportStatus status, JSONObject json) {
    if (json == null) {
      json = new JSONObject();
    }

    if (status.status != 0) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), status.status);
    }

    if (status.subStatus != 0) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), status.subStatus);
    }

    if (status.url != null && !status.url.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), status.url);
    }

    if (status.pageUrl != null && !status.pageUrl.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), status.pageUrl);
    }

    if (status.refUrl != null && !status.refUrl.equals("")) {
      JsonUtils.putValue(json, StringDecoder.decode("", ""), status.refUrl);
    }

    return json;
  }
}
