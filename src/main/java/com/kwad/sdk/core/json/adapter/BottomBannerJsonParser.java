/*
 * Converts a bottom banner's two int settings, size type and ad type, to and from JSON under keys
 * from StringDecoder; the public methods cast JsonModel to AdMatrixInfo.BottomBannerInfo and
 * delegate to the private helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class BottomBannerJsonParser implements JsonConverter {
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject json) {
    parseBottomBannerInfo((AdMatrixInfo.BottomBannerInfo) jsonModel, json);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
    return buildBottomBannerInfoJson((AdMatrixInfo.BottomBannerInfo) jsonModel, json);
  }

  private static void parseBottomBannerInfo(
      AdMatrixInfo.BottomBannerInfo bottomBannerInfo, JSONObject json) {
    if (json == null) {
      return;
    }
    // optInt gives 0 when the key is absent or not numeric, so an incomplete object resets the
    // field to 0.
    bottomBannerInfo.bannerSizeType =
        json.optInt(StringDecoder.decode("", ""));
    bottomBannerInfo.bannerAdType =
        json.optInt(StringDecoder.decode("", ""));
  }

  private static JSONObject buildBottomBannerInfoJson(
      AdMatrixInfo.BottomBannerInfo bottomBannerInfo, JSONObject json) {
    if (json == null) {
      json = new JSONObject();
    }
    // Only nonzero values are written; a bannerAdType of 0 is left out and parsed back as 0
    // through the optInt default.
    if (bottomBannerInfo.bannerSizeType != 0) {
      JsonUtils.putValue(
          json,
          StringDecoder.decode("", ""),
          bottomBannerInfo.bannerSizeType);
    }
    if (bottomBannerInfo.bannerAdType != 0) {
      JsonUtils.putValue(
          json,
          StringDecoder.decode("", ""),
          bottomBannerInfo.bannerAdType);
    }
    return json;
  }
}
