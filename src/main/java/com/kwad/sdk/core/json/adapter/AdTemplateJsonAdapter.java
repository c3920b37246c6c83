/*
 * Converts AdTemplate objects to and from org.json objects field by field, using keys produced by
 * StringDecoder.decode. fillFromJson reads each field with the opt* getters, so a missing key
 * falls back to 0, false, an empty string or a given default. Nested models are always built fresh
 * and fed their own sub-objects through parseJson. buildJson writes the same fields back but skips
 * most values that equal those read defaults, so an object it writes reads back through
 * fillFromJson to the same values. The two JsonModel-typed overrides cast their argument and hand
 * off to these private static helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdStatusInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.response.model.AdVideoPreCacheConfig;
import com.kwad.sdk.core.response.model.PageInfo;
import com.kwad.sdk.core.response.model.VideoPlayerStatus;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * Holds no state, since all the work is done in static helpers, so one instance can serve any
 * number of templates.
 */
public final class AdTemplateJsonAdapter implements JsonConverter {
   /**
    * A null json leaves template untouched. Otherwise every listed field is assigned, even when
    * its key is absent, so earlier values in template are replaced by defaults rather than kept.
    */
   private static void fillFromJson(AdTemplate template, JSONObject json) {
      if (json != null) {
         template.mOriginJString = json.optString(StringDecoder.decode("", ""));
         // optString turns a JSON null into the text "null", and comparing with
         // JSONObject.NULL.toString() maps that back to an empty string, which buildJson then
         // leaves out. A real string value "null" is cleared the same way, and the same step
         // follows each string field below.
         if (JSONObject.NULL.toString().equals(template.mOriginJString)) {
            template.mOriginJString = "";
         }

         template.posId = json.optLong(StringDecoder.decode("", ""));
         template.adStyle = json.optInt(StringDecoder.decode("", ""));
         template.type = json.optInt(StringDecoder.decode("", ""));
         template.contentType = json.optInt(StringDecoder.decode("", ""));
         // A new list is made even when the array key is absent, so adInfoList is never null after
         // a fill. Each element gets its own AdInfo parsed from array.optJSONObject(i), which is
         // null for an element that is not an object.
         template.adInfoList = new ArrayList();
         JSONArray array = json.optJSONArray(StringDecoder.decode("", ""));
         if (array != null) {
            for(int i = 0; i < array.length(); ++i) {
               AdInfo adInfo = new AdInfo();
               adInfo.parseJson(array.optJSONObject(i));
               template.adInfoList.add(adInfo);
            }
         }

         template.impAdExtra = json.optString(StringDecoder.decode("", ""));
         if (JSONObject.NULL.toString().equals(template.impAdExtra)) {
            template.impAdExtra = "";
         }

         template.llsid = json.optLong(StringDecoder.decode("", ""));
         template.mIsFromContent = json.optBoolean(StringDecoder.decode("", ""));
         template.extra = json.optString(StringDecoder.decode("", ""));
         if (JSONObject.NULL.toString().equals(template.extra)) {
            template.extra = "";
         }

         template.mUniqueId = json.optString(StringDecoder.decode("", ""));
         if (JSONObject.NULL.toString().equals(template.mUniqueId)) {
            template.mUniqueId = "";
         }

         template.mBidEcpm = json.optLong(StringDecoder.decode("", ""));
         // The nested model is created before parsing, so mAdScene is non-null afterwards even
         // when the key is missing, in which case parseJson receives null. The other nested models
         // below follow the same pattern.
         template.mAdScene = new SceneImpl();
         template.mAdScene.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
         template.realShowType = json.optInt(StringDecoder.decode("", ""));
         template.mInitVoiceStatus = json.optInt(StringDecoder.decode("", ""));
         template.mMediaPlayerType = json.optInt(StringDecoder.decode("", ""));
         template.mVideoPlayerStatus = new VideoPlayerStatus();
         template.mVideoPlayerStatus.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
         // These two longs fall back to a default parsed from a decoded string instead of 0. That
         // is why buildJson writes them without a check: if a 0 were skipped, the next fill would
         // read that default instead of 0.
         template.mOutClickTimeParam = json.optLong(StringDecoder.decode("", ""), new Long(StringDecoder.decode("", "")));
         template.mVisibleTimeParam = json.optLong(StringDecoder.decode("", ""), new Long(StringDecoder.decode("", "")));
         template.mIsLeftSlipStatus = json.optInt(StringDecoder.decode("", ""));
         template.mPhotoResponseType = json.optInt(StringDecoder.decode("", ""));
         template.mPageInfo = new PageInfo();
         template.mPageInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
         // Like fromCache below, this boolean falls back to a decoded default rather than false,
         // so buildJson always writes it.
         template.mIsForceJumpLandingPage = json.optBoolean(StringDecoder.decode("", ""), new Boolean(StringDecoder.decode("", "")));
         template.mIsAudioEnable = json.optBoolean(StringDecoder.decode("", ""));
         template.mRewardVerifyCalled = json.optBoolean(StringDecoder.decode("", ""));
         template.isWebViewDownload = json.optBoolean(StringDecoder.decode("", ""));
         template.watched = json.optBoolean(StringDecoder.decode("", ""));
         template.converted = json.optBoolean(StringDecoder.decode("", ""));
         template.fromCache = json.optBoolean(StringDecoder.decode("", ""), new Boolean(StringDecoder.decode("", "")));
         template.loadDataTime = json.optLong(StringDecoder.decode("", ""));
         template.showStartTime = json.optLong(StringDecoder.decode("", ""));
         template.notNetworkRequest = json.optBoolean(StringDecoder.decode("", ""));
         template.downloadDuration = json.optLong(StringDecoder.decode("", ""));
         template.adLoadTotalTime = json.optLong(StringDecoder.decode("", ""));
         template.adShowStartTimeStamp = json.optLong(StringDecoder.decode("", ""));
         template.mAdStatusInfo = new AdStatusInfo();
         template.mAdStatusInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
         template.adVideoPreCacheConfig = new AdVideoPreCacheConfig();
         template.adVideoPreCacheConfig.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
         template.isNativeRewardPreview = json.optBoolean(StringDecoder.decode("", ""));
         template.mInstallApkFromSDK = json.optBoolean(StringDecoder.decode("", ""));
         template.mInstallApkFormUser = json.optBoolean(StringDecoder.decode("", ""));
         template.mClickOpenAppStore = json.optBoolean(StringDecoder.decode("", ""));
         template.mDataLoadTraceElement = json.optString(StringDecoder.decode("", ""));
         if (JSONObject.NULL.toString().equals(template.mDataLoadTraceElement)) {
            template.mDataLoadTraceElement = "";
         }

         template.mDataCacheTraceElement = json.optString(StringDecoder.decode("", ""));
         if (JSONObject.NULL.toString().equals(template.mDataCacheTraceElement)) {
            template.mDataCacheTraceElement = "";
         }

      }
   }

   /**
    * Writes template into json and returns that object, creating a new one when json is null. A
    * non-null json keeps its existing keys unless the same key is written here. Ints and longs
    * equal to 0, false booleans and null or empty strings are skipped, because fillFromJson yields
    * exactly those values for a missing key.
    */
   private static JSONObject buildJson(AdTemplate template, JSONObject json) {
      if (json == null) {
         json = new JSONObject();
      }

      if (template.mOriginJString != null && !template.mOriginJString.equals("")) {
         JsonUtils.putValue(json, StringDecoder.decode("", ""), template.mOriginJString);
      }

      if (template.posId != 0L) {
         JsonUtils.putValue(json, StringDecoder.decode("", ""), template.posId);
      }

      if (template.adStyle != 0) {
         JsonUtils.putValue(json, StringDecoder.decode("", ""), template.adStyle);
      }

      if (template.type != 0) {
         JsonUtils.putValue(json, StringDecoder.decode("", ""), template.type);
      }

      if (template.contentType != 0) {
         JsonUtils.putValue(json, StringDecoder.decode("", ""), template.contentType);
      }

      // Unlike the scalar fields, adInfoList is passed on without any check, so how an empty or
      // null list is handled rests with JsonUtils.putValue.
      JsonUtils.putValue(json, StringDecoder.decode("", ""), template.adInfoList);
      if (template.impAdExtra != null && !template.impAdExtra.equals("")) {
         JsonUtils.putValue(json, StringDecoder.decode("", ""), template.impAdExtra);
      }

      if (template.llsid != 0L) {
         JsonUtils.putValue(json, StringDecoder.decode("", ""), template.llsid);
      }

      if (template.mIsFromContent) {
         JsonUtils.putValue(json, StringDecoder.decode("", ""), template.mIsFromContent);
      }

      if (template.extra != null && !template.extra.equals("")) {
         JsonUtils.putValue(json, StringDecoder.decode("", ""), template.extra);
      }

      if (template.mUniqueId != null && !template.mUniqueId.equals("")) {
         JsonUtils.putValue(json, StringDecoder.decode("", ""), template.mUniqueId);
      }

      if (template.mBidEcpm != 0L) {
         JsonUtils.putValue(json, StringDecoder.decode("", ""), template.mBidEcpm);
      }

      // Nested models go through putModel with no check. On reading, fillFromJson recreates each
      // model whether or not its key is present.
      JsonUtils.putModel(json, StringDecoder.decode("", ""), template.mAdScene);
      if (template.realShowType != 0) {
         JsonUtils.putValue(json, StringDecoder.decode("", ""), template.realShowType);
      }

      if (template.mInitVoiceStatus != 0) {
         JsonUtils.putValue(json, StringDecoder.decode("", ""), template.mInitVoiceStatus);
      }

      if (template.mMediaPlayerType != 0) {
         JsonUtils.putValue(json, StringDecoder.decode("", ""), template.mMediaPlayerType);
      }

      JsonUtils.putModel(json, StringDecoder.decode("", ""), template.mVideoPlayerStatus);
      // Always written, even when 0, because fillFromJson's fallback for these keys is a decoded
      // default, so skipping 0 could change the value after a round trip. For example,
      // mOutClickTimeParam = 0 is stored as 0 and read back as 0.
      JsonUtils.putValue(json, StringDecoder.decode("", ""), template.mOutClickTimeParam);
      JsonUtils.putValue(json, StringDecoder.decode("", ""), template.mVisibleTimeParam);
      if (template.mIsLeftSlipStatus != 0) {
         JsonUtils.putValue(json, StringDecoder.decode("", ""), template.mIsLeftSlipStatus);
      }

      if (template.mPhotoResponseType != 0) {
         JsonUtils.putValue(json, StringDecoder.decode("", ""), template.mPhotoResponseType);
      }

      JsonUtils.putModel(json, StringDecoder.decode("", ""), template.mPageInfo);
      // Written without a check for the same reason as the two time params: its read-side fallback
      // is a decoded default, not false.
      JsonUtils.putValue(json, StringDecoder.decode("", ""), template.mIsForceJumpLandingPage);
      if (template.mIsAudioEnable) {
         JsonUtils.putValue(json, StringDecoder.decode("", ""), template.mIsAudioEnable);
      }

      if (template.mRewardVerifyCalled) {
         JsonUtils.putValue(json, StringDecoder.decode("", ""), template.mRewardVerifyCalled);
      }

      if (template.isWebViewDownload) {
         JsonUtils.putValue(json, StringDecoder.decode("", ""), template.isWebViewDownload);
      }

      if (template.watched) {
         JsonUtils.putValue(json, StringDecoder.decode("", ""), template.watched);
      }

      if (template.converted) {
         JsonUtils.putValue(json, StringDecoder.decode("", ""), template.converted);
      }

      // fromCache also has a decoded read default, so false must be stored explicitly to come back
      // as false.
      JsonUtils.putValue(json, StringDecoder.decode("", ""), template.fromCache);
      if (template.loadDataTime != 0L) {
         JsonUtils.putValue(json, StringDecoder.decode("", ""), template.loadDataTime);
      }

      if (template.showStartTime != 0L) {
         JsonUtils.putValue(json, StringDecoder.decode("", ""), template.showStartTime);
      }

      if (template.notNetworkRequest) {
         JsonUtils.putValue(json, StringDecoder.decode("", ""), template.notNetworkRequest);
      }

      if (template.downloadDuration != 0L) {
         JsonUtils.putValue(json, StringDecoder.decode("", ""), template.downloadDuration);
      }

      if (template.adLoadTotalTime != 0L) {
         JsonUtils.putValue(json, StringDecoder.decode("", ""), template.adLoadTotalTime);
      }

      if (template.adShowStartTimeStamp != 0L) {
         JsonUtils.putValue(json, StringDecoder.decode("", ""), template.adShowStartTimeStamp);
      }

      JsonUtils.putModel(json, StringDecoder.decode("", ""), template.mAdStatusInfo);
      JsonUtils.putModel(json, StringDecoder.decode("", ""), template.adVideoPreCacheConfig);
      if (template.isNativeRewardPreview) {
         JsonUtils.putValue(json, StringDecoder.decode("", ""), template.isNativeRewardPreview);
      }

      if (template.mInstallApkFromSDK) {
         JsonUtils.putValue(json, StringDecoder.decode("", ""), template.mInstallApkFromSDK);
      }

      if (template.mInstallApkFormUser) {
         JsonUtils.putValue(json, StringDecoder.decode("", ""), template.mInstallApkFormUser);
      }

      if (template.mClickOpenAppStore) {
         JsonUtils.putValue(json, StringDecoder.decode("", ""), template.mClickOpenAppStore);
      }

      // Trace strings follow the same rule as the other strings: null and empty are left out,
      // matching the empty string fillFromJson produces for an absent key.
      if (template.mDataLoadTraceElement != null && !template.mDataLoadTraceElement.equals("")) {
         JsonUtils.putValue(json, StringDecoder.decode("", ""), template.mDataLoadTraceElement);
      }

      if (template.mDataCacheTraceElement != null && !template.mDataCacheTraceElement.equals("")) {
         JsonUtils.putValue(json, StringDecoder.decode("", ""), template.mDataCacheTraceElement);
      }

      return json;
   }

   /**
    * Entry point for callers holding a JsonModel. The cast throws ClassCastException if model is
    * not an AdTemplate.
    */
   @Override
   public final void fillFromJson(JsonModel model, JSONObject json) {
      fillFromJson((AdTemplate)model, json);
   }

   /**
    * Returns the json passed in, or a new object when json is null, filled from model. The cast
    * has the same type requirement as fillFromJson.
    */
   @Override
   public final JSONObject buildJson(JsonModel model, JSONObject json) {
      return buildJson((AdTemplate)model, json);
   }
}
