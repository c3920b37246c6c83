/*
 * Converts AdInfo between its fields and an org.json object. Parsing rebuilds every nested model
 * as a new instance and passes it the matching sub-object, reads scalars with optInt, optLong and
 * optString, and builds the track list one array slot at a time. Writing uses the same keys: it
 * emits the nested models and the track list on every call but skips numbers and strings that hold
 * 0 or an empty value, which is also what parsing yields for a missing key. Each key comes from
 * StringDecoder.decode where it is used.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.core.response.model.AdProductInfo;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdInfoJsonConverter2 implements JsonConverter {
  @Override
  public final void parseJson17(JsonModel jsonModel,
                                JSONObject jsonObject) {
    // Only AdInfo instances may be passed here; any other JsonModel fails the cast.
    AdInfo adInfo = (AdInfo) jsonModel;
    parseFromJson(adInfo, jsonObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
    AdInfo adInfo = (AdInfo) jsonModel;
    return toJson(adInfo, jsonObject);
  }

  private static void parseFromJson(AdInfo object,
                                    JSONObject jsonObject) {
    // A null source returns before anything is assigned, so no nested model is replaced.
    if (jsonObject == null) {
      return;
    }
    // Each nested model is created before its sub-object is looked up; when the key is absent or
    // not an object, optJSONObject yields null and that null is what parseJson receives.
    object.adBaseInfo = new AdInfo.AdBaseInfo();
    object.adBaseInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode("", "")));

    object.advertiserInfo = new AdInfo.AdvertiserInfo();
    object.advertiserInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode("", "")));
    object.adConversionInfo = new AdInfo.AdConversionInfo();
    object.adConversionInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode("", "")));
    object.adMaterialInfo = new AdInfo.AdMaterialInfo();
    object.adMaterialInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode("", "")));
    // The list is always replaced, so a missing or non-array value leaves an empty list instead of
    // null or the old entries.
    object.adTrackInfoList = new ArrayList<AdInfo.AdTrackInfo>();
    JSONArray adTrackInfoListJSONArray = jsonObject.optJSONArray(StringDecoder.decode("", ""));
    if (adTrackInfoListJSONArray != null) {
      for (int i = 0; i < adTrackInfoListJSONArray.length(); i++) {
        // One item is added per array slot even when the slot is not an object: for an array
        // holding an object, the number 5 and another object, the list gets three items and the
        // middle one's parseJson receives null.
        AdInfo.AdTrackInfo adTrackInfoListItem = new AdInfo.AdTrackInfo();
        adTrackInfoListItem.parseJson(adTrackInfoListJSONArray.optJSONObject(i));
        object.adTrackInfoList.add(adTrackInfoListItem);
      }
    }
    object.downloadSafeInfo = new AdInfo.DownloadSafeInfo();
    object.downloadSafeInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode("", "")));
    object.unDownloadConf = new AdInfo.UnDownloadConf();
    object.unDownloadConf.parseJson(jsonObject.optJSONObject(StringDecoder.decode("", "")));
    // optInt and optLong return 0 for a missing value or one that cannot be read as a number,
    // which matches the zero that toJson leaves out.
    object.status = jsonObject.optInt(StringDecoder.decode("", ""));
    object.progress = jsonObject.optInt(StringDecoder.decode("", ""));
    object.soFarBytes = jsonObject.optLong(StringDecoder.decode("", ""));
    object.totalBytes = jsonObject.optLong(StringDecoder.decode("", ""));

    // optString turns a JSON null into the text "null"; this check maps it back to "", and a real
    // string "null" is mapped to "" as well.
    object.downloadFilePath = jsonObject.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(object.downloadFilePath)) {
      object.downloadFilePath = "";
    }
    object.downloadId = jsonObject.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(object.downloadId)) {
      object.downloadId = "";
    }
    object.mStartDownloadTime = jsonObject.optLong(StringDecoder.decode("", ""));
    object.adPreloadInfo = new AdInfo.AdPreloadInfo();
    object.adPreloadInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode("", "")));
    object.adSplashInfo = new AdInfo.AdSplashInfo();
    object.adSplashInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode("", "")));
    object.adStyleInfo = new AdStyleInfo();
    object.adStyleInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode("", "")));
    // adStyleInfo2 has its own AdStyleInfo instance read from a separate key, so the two style
    // fields share no state.
    object.adStyleInfo2 = new AdStyleInfo();
    object.adStyleInfo2.parseJson(jsonObject.optJSONObject(StringDecoder.decode("", "")));
    object.adAggregateInfo = new AdInfo.AdAggregateInfo();
    object.adAggregateInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode("", "")));
    object.adRewardInfo = new AdInfo.AdRewardInfo();
    object.adRewardInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode("", "")));

    // Same null-to-empty rule as downloadFilePath, so serverExt is never left holding the text
    // "null".
    object.serverExt = jsonObject.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(object.serverExt)) {
      object.serverExt = "";
    }
    object.adStyleConfInfo = new AdInfo.AdStyleConfInfo();
    object.adStyleConfInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode("", "")));
    object.fullScreenVideoInfo = new AdInfo.FullScreenVideoInfo();
    object.fullScreenVideoInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode("", "")));
    object.adFeedInfo = new AdInfo.AdFeedInfo();
    object.adFeedInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode("", "")));

    object.adInsertScreenInfo = new AdInfo.AdInsertScreenInfo();
    object.adInsertScreenInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode("", "")));
    object.adProductInfo = new AdProductInfo();
    object.adProductInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode("", "")));
    object.ocpcActionType = jsonObject.optInt(StringDecoder.decode("", ""));
    object.adMatrixInfo = new AdMatrixInfo();
    object.adMatrixInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode("", "")));
    // trace follows the same rule, keeping it consistent with the empty check in toJson.
    object.trace = jsonObject.optString(StringDecoder.decode("", ""));
    if (JSONObject.NULL.toString().equals(object.trace)) {
      object.trace = "";
    }
  }

  private static JSONObject toJson(AdInfo object, JSONObject jsonObject) {
    if (jsonObject == null) {
      // With no target a new object is made; otherwise fields are written into the caller's
      // object.
      jsonObject = new JSONObject();
    }
    // Nested models and the track list are written on every call, whatever they hold; only the
    // scalar and string fields below are conditional.
    JsonUtils.putModel(jsonObject, StringDecoder.decode("", ""), object.adBaseInfo);
    JsonUtils.putModel(jsonObject, StringDecoder.decode("", ""), object.advertiserInfo);
    JsonUtils.putModel(jsonObject, StringDecoder.decode("", ""), object.adConversionInfo);
    JsonUtils.putModel(jsonObject, StringDecoder.decode("", ""), object.adMaterialInfo);
    JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), object.adTrackInfoList);
    JsonUtils.putModel(jsonObject, StringDecoder.decode("", ""), object.downloadSafeInfo);
    JsonUtils.putModel(jsonObject, StringDecoder.decode("", ""), object.unDownloadConf);
    // Zero counts and times are omitted: a status of 0 writes nothing, and parsing that output
    // gives 0 again through optInt.
    if (object.status != 0) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), object.status);
    }
    if (object.progress != 0) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), object.progress);
    }
    if (object.soFarBytes != 0) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), object.soFarBytes);
    }
    if (object.totalBytes != 0) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), object.totalBytes);
    }
    // Strings are written only when non-null and non-empty; a null downloadFilePath is therefore
    // omitted and reads back as "" rather than null.
    if (object.downloadFilePath != null && !object.downloadFilePath.equals("")) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), object.downloadFilePath);
    }
    if (object.downloadId != null && !object.downloadId.equals("")) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), object.downloadId);
    }
    if (object.mStartDownloadTime != 0) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), object.mStartDownloadTime);
    }
    JsonUtils.putModel(jsonObject, StringDecoder.decode("", ""), object.adPreloadInfo);
    JsonUtils.putModel(jsonObject, StringDecoder.decode("", ""), object.adSplashInfo);
    JsonUtils.putModel(jsonObject, StringDecoder.decode("", ""), object.adStyleInfo);
    JsonUtils.putModel(jsonObject, StringDecoder.decode("", ""), object.adStyleInfo2);
    JsonUtils.putModel(jsonObject, StringDecoder.decode("", ""), object.adAggregateInfo);
    JsonUtils.putModel(jsonObject, StringDecoder.decode("", ""), object.adRewardInfo);
    // serverExt follows the same rule, so an empty value and a missing key parse back identically.
    if (object.serverExt != null && !object.serverExt.equals("")) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), object.serverExt);
    }
    JsonUtils.putModel(jsonObject, StringDecoder.decode("", ""), object.adStyleConfInfo);
    JsonUtils.putModel(jsonObject, StringDecoder.decode("", ""), object.fullScreenVideoInfo);
    JsonUtils.putModel(jsonObject, StringDecoder.decode("", ""), object.adFeedInfo);

    JsonUtils.putModel(jsonObject, StringDecoder.decode("", ""), object.adInsertScreenInfo);
    JsonUtils.putModel(jsonObject, StringDecoder.decode("", ""), object.adProductInfo);
    // A zero ocpcActionType is left out, matching optInt's 0 for a missing key.
    if (object.ocpcActionType != 0) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), object.ocpcActionType);
    }
    JsonUtils.putModel(jsonObject, StringDecoder.decode("", ""), object.adMatrixInfo);
    if (object.trace != null && !object.trace.equals("")) {
      JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), object.trace);
    }

    // The returned object is the one passed in whenever the caller supplied one.
    return jsonObject;
  }
}
