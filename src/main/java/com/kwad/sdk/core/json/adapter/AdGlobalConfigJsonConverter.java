/*
 * Maps AdGlobalConfigInfo to and from org.json objects: parseJson17 and toJson cast the generic
 * JsonModel and hand it to static helpers that read or write one int and two nested models, each
 * under a key built by StringDecoder.decode at the point of use.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdGlobalConfigInfo;
import com.kwad.sdk.core.response.model.AdVideoPreCacheConfig;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdGlobalConfigJsonConverter implements JsonConverter {
  @Override
  public final void parseJson17(JsonModel jsonModel,
                                org.json.JSONObject jsonObject) {
    // Only AdGlobalConfigInfo may reach this method; any other JsonModel fails the cast with
    // ClassCastException.
    AdGlobalConfigInfo adGlobalConfigInfo = (AdGlobalConfigInfo) jsonModel;
    parseFromJson(adGlobalConfigInfo, jsonObject);
  }

  @Override
  public final org.json.JSONObject toJson(JsonModel jsonModel, org.json.JSONObject jsonObject) {
    AdGlobalConfigInfo adGlobalConfigInfo = (AdGlobalConfigInfo) jsonModel;
    return toJson(adGlobalConfigInfo, jsonObject);
  }

  private static void parseFromJson(AdGlobalConfigInfo object,
                                    org.json.JSONObject jsonObject) {
    // A null source returns at once, so every field of the model keeps its previous value.
    if (jsonObject == null) {
      return;
    }
    object.neoPageType = jsonObject.optInt(StringDecoder.decode("", ""));
    // Nested models get fresh instances even when their key is absent, so earlier contents are
    // dropped and both fields end up non-null.
    object.neoScanAggregationSceneInfo =
        new AdGlobalConfigInfo.NeoScanAggregationSceneInfo();
    object.neoScanAggregationSceneInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode("", "")));
    object.adVideoPreCacheConfig = new AdVideoPreCacheConfig();
    object.adVideoPreCacheConfig.parseJson(jsonObject.optJSONObject(StringDecoder.decode("", "")));
  }

  private static org.json.JSONObject toJson(AdGlobalConfigInfo object, org.json.JSONObject jsonObject) {
    if (jsonObject == null) {
      // Without a target a new object is made; otherwise keys are added to the caller's object,
      // and that same object is returned.
      jsonObject = new org.json.JSONObject();
    }
    // Zero is left out because optInt reads a missing key back as 0, so the round trip still gives
    // 0.
    if (object.neoPageType != 0) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), object.neoPageType);
    }
    JsonUtils.putModel(jsonObject, StringDecoder.decode("", ""),
        object.neoScanAggregationSceneInfo);
    JsonUtils.putModel(jsonObject, StringDecoder.decode("", ""),
        object.adVideoPreCacheConfig);

    return jsonObject;
  }
}
