/*
 * Maps an AdMatrixInfo.AdDataV2 to and from JSON. parseJson casts the model and fills a list of
 * TemplateData plus 36 sub-models; each sub-model is built fresh, stored on its AdDataV2 field and
 * then asked to parse its own nested object. toJson writes the list and the same 36 fields back,
 * in the same order. Several fields share a type, such as BaseMatrixTemplate or FeedInfo, but each
 * gets its own instance and is read from its own decoded key, so a field added to AdDataV2 needs a
 * matching step in both parseAdData and toJsonAdData.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * Holds no fields, and both public methods forward to static helpers, so one instance can convert
 * any number of models without sharing state between calls.
 */
public final class AdMatrixDataParser implements JsonConverter {
  @Override
  public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
    // The cast throws ClassCastException if a model other than AdDataV2 is passed in.
    parseAdData((AdMatrixInfo.AdDataV2) jsonModel, jSONObject);
  }

  @Override
  public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
    // Same cast as in parseJson, so the same ClassCastException applies to a model of the wrong
    // type.
    return toJsonAdData((AdMatrixInfo.AdDataV2) jsonModel, jSONObject);
  }

  private static void parseAdData(AdMatrixInfo.AdDataV2 adDataV2, JSONObject jSONObject) {
    // A null object returns before anything is assigned, so every field keeps what it held before;
    // past this point every field handled below is replaced.
    if (jSONObject == null) {
      return;
    }
    // The list is replaced before the array is looked up, so after any non-null parse
    // templateDataList is non-null, and it is empty when the array is missing.
    adDataV2.templateDataList = new ArrayList<>();
    // optJSONArray returns null both when the key is absent and when its value is not an array,
    // and either case skips the loop.
    JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder.decode("", ""));
    if (optJSONArray != null) {
      for (int i10 = 0; i10 < optJSONArray.length(); i10++) {
        AdMatrixInfo.TemplateData templateData = new AdMatrixInfo.TemplateData();
        // optJSONObject yields null for an element that is not an object, yet parseJson is still
        // called and the entry still added, so the list length always equals the array length; for
        // [obj, "x", obj] the list gets three entries, the middle one built with a null argument.
        templateData.parseJson(optJSONArray.optJSONObject(i10));
        adDataV2.templateDataList.add(templateData);
      }
    }
    // Each sub-model follows the same three steps: create it, store it on AdDataV2, then parse its
    // nested object. Because the field is set before parsing, it is non-null after this method
    // even when its key is absent and parseJson receives null.
    AdMatrixInfo.BottomBannerInfo bottomBannerInfo = new AdMatrixInfo.BottomBannerInfo();
    adDataV2.bottomBannerInfo = bottomBannerInfo;
    bottomBannerInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
    AdMatrixInfo.ActionBarInfoNew actionBarInfoNew = new AdMatrixInfo.ActionBarInfoNew();
    adDataV2.actionBarInfo = actionBarInfoNew;
    actionBarInfoNew.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
    AdMatrixInfo.AggregationCardInfo aggregationCardInfo = new AdMatrixInfo.AggregationCardInfo();
    adDataV2.aggregationCardInfo = aggregationCardInfo;
    aggregationCardInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
    // halfCardInfo is the first of thirteen fields typed as plain BaseMatrixTemplate; each of them
    // gets its own new instance here and is read from its own key.
    AdMatrixInfo.BaseMatrixTemplate baseMatrixTemplate = new AdMatrixInfo.BaseMatrixTemplate();
    adDataV2.halfCardInfo = baseMatrixTemplate;
    baseMatrixTemplate.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
    AdMatrixInfo.EndCardInfo endCardInfo = new AdMatrixInfo.EndCardInfo();
    adDataV2.endCardInfo = endCardInfo;
    endCardInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
    AdMatrixInfo.InterstitialCardInfo interstitialCardInfo = new AdMatrixInfo.InterstitialCardInfo();
    adDataV2.interstitialCardInfo = interstitialCardInfo;
    interstitialCardInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
    // feedInfo, adUnionFeedLiveMediaInfo and adUnionFeedLiveTemplateInfo all use the FeedInfo
    // type, each with a separate instance, so parsing one does not touch the others.
    AdMatrixInfo.FeedInfo feedInfo = new AdMatrixInfo.FeedInfo();
    adDataV2.feedInfo = feedInfo;
    feedInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
    AdMatrixInfo.FeedTKInfo feedTKInfo = new AdMatrixInfo.FeedTKInfo();
    adDataV2.feedTKCardInfo = feedTKInfo;
    feedTKInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
    AdMatrixInfo.FeedInfo feedInfo2 = new AdMatrixInfo.FeedInfo();
    adDataV2.adUnionFeedLiveMediaInfo = feedInfo2;
    feedInfo2.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
    AdMatrixInfo.FeedInfo feedInfo3 = new AdMatrixInfo.FeedInfo();
    adDataV2.adUnionFeedLiveTemplateInfo = feedInfo3;
    feedInfo3.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
    AdMatrixInfo.BaseMatrixTemplate baseMatrixTemplate2 = new AdMatrixInfo.BaseMatrixTemplate();
    adDataV2.complianceCardInfo = baseMatrixTemplate2;
    baseMatrixTemplate2.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
    AdMatrixInfo.BaseMatrixTemplate baseMatrixTemplate3 = new AdMatrixInfo.BaseMatrixTemplate();
    adDataV2.downloadConfirmCardInfo = baseMatrixTemplate3;
    baseMatrixTemplate3.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
    AdMatrixInfo.SplashInfo splashInfo = new AdMatrixInfo.SplashInfo();
    adDataV2.splashInfo = splashInfo;
    splashInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
    AdMatrixInfo.NeoVideoInfo neoVideoInfo = new AdMatrixInfo.NeoVideoInfo();
    adDataV2.neoVideoInfo = neoVideoInfo;
    neoVideoInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
    AdMatrixInfo.FullScreenInfo fullScreenInfo = new AdMatrixInfo.FullScreenInfo();
    adDataV2.fullScreenInfo = fullScreenInfo;
    fullScreenInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
    AdMatrixInfo.BaseMatrixTemplate baseMatrixTemplate4 = new AdMatrixInfo.BaseMatrixTemplate();
    adDataV2.middleTKCardInfo = baseMatrixTemplate4;
    baseMatrixTemplate4.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
    AdMatrixInfo.BaseMatrixTemplate baseMatrixTemplate5 = new AdMatrixInfo.BaseMatrixTemplate();
    adDataV2.actionBarTKInfo = baseMatrixTemplate5;
    baseMatrixTemplate5.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
    AdMatrixInfo.BaseMatrixTemplate baseMatrixTemplate6 = new AdMatrixInfo.BaseMatrixTemplate();
    adDataV2.topBarTKInfo = baseMatrixTemplate6;
    baseMatrixTemplate6.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
    AdMatrixInfo.SplashPlayCardTKInfo splashPlayCardTKInfo = new AdMatrixInfo.SplashPlayCardTKInfo();
    adDataV2.splashPlayCardTKInfo = splashPlayCardTKInfo;
    splashPlayCardTKInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
    AdMatrixInfo.SplashEndCardTKInfo splashEndCardTKInfo = new AdMatrixInfo.SplashEndCardTKInfo();
    adDataV2.splashEndCardTKInfo = splashEndCardTKInfo;
    splashEndCardTKInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
    AdMatrixInfo.TopFloorTKInfo topFloorTKInfo = new AdMatrixInfo.TopFloorTKInfo();
    adDataV2.topFloorTKInfo = topFloorTKInfo;
    topFloorTKInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
    AdMatrixInfo.ActivityMiddlePageInfo activityMiddlePageInfo = new AdMatrixInfo.ActivityMiddlePageInfo();
    adDataV2.activityMiddlePageInfo = activityMiddlePageInfo;
    activityMiddlePageInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
    AdMatrixInfo.BaseMatrixTemplate baseMatrixTemplate7 = new AdMatrixInfo.BaseMatrixTemplate();
    adDataV2.confirmTKInfo = baseMatrixTemplate7;
    baseMatrixTemplate7.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
    AdMatrixInfo.BaseMatrixTemplate baseMatrixTemplate8 = new AdMatrixInfo.BaseMatrixTemplate();
    adDataV2.playendTKInfo = baseMatrixTemplate8;
    baseMatrixTemplate8.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
    AdMatrixInfo.BaseMatrixTemplate baseMatrixTemplate9 = new AdMatrixInfo.BaseMatrixTemplate();
    adDataV2.activityTKInfo = baseMatrixTemplate9;
    baseMatrixTemplate9.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
    AdMatrixInfo.BaseMatrixTemplate baseMatrixTemplate10 = new AdMatrixInfo.BaseMatrixTemplate();
    adDataV2.neoTKInfo = baseMatrixTemplate10;
    baseMatrixTemplate10.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
    AdMatrixInfo.RewardVideoInteractInfo rewardVideoInteractInfo = new AdMatrixInfo.RewardVideoInteractInfo();
    adDataV2.rewardVideoInteractInfo = rewardVideoInteractInfo;
    rewardVideoInteractInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
    AdMatrixInfo.RewardVideoTaskInfo rewardVideoTaskInfo = new AdMatrixInfo.RewardVideoTaskInfo();
    adDataV2.rewardVideoTaskInfo = rewardVideoTaskInfo;
    rewardVideoTaskInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
    AdMatrixInfo.RewardWebTaskCloseInfo rewardWebTaskCloseInfo = new AdMatrixInfo.RewardWebTaskCloseInfo();
    adDataV2.rewardWebTaskCloseInfo = rewardWebTaskCloseInfo;
    rewardWebTaskCloseInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
    AdMatrixInfo.MerchantLiveReservationInfo merchantLiveReservationInfo = new AdMatrixInfo.MerchantLiveReservationInfo();
    adDataV2.merchantLiveReservationInfo = merchantLiveReservationInfo;
    merchantLiveReservationInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
    AdMatrixInfo.PushTKInfo pushTKInfo = new AdMatrixInfo.PushTKInfo();
    adDataV2.pushTKInfo = pushTKInfo;
    pushTKInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
    AdMatrixInfo.BaseMatrixTemplate baseMatrixTemplate11 = new AdMatrixInfo.BaseMatrixTemplate();
    adDataV2.splashActionBarInfo = baseMatrixTemplate11;
    baseMatrixTemplate11.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
    AdMatrixInfo.BaseMatrixTemplate baseMatrixTemplate12 = new AdMatrixInfo.BaseMatrixTemplate();
    adDataV2.videoLiveTKInfo = baseMatrixTemplate12;
    baseMatrixTemplate12.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
    AdMatrixInfo.PreLandingPageTKInfo preLandingPageTKInfo = new AdMatrixInfo.PreLandingPageTKInfo();
    adDataV2.preLandingPageTKInfo = preLandingPageTKInfo;
    preLandingPageTKInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
    AdMatrixInfo.InstalledActivateInfo installedActivateInfo = new AdMatrixInfo.InstalledActivateInfo();
    adDataV2.installedActivateInfo = installedActivateInfo;
    installedActivateInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
    AdMatrixInfo.BaseMatrixTemplate baseMatrixTemplate13 = new AdMatrixInfo.BaseMatrixTemplate();
    adDataV2.videoImageTKInfo = baseMatrixTemplate13;
    // videoImageTKInfo is the last of the 36 sub-models; toJsonAdData writes it last as well,
    // keeping both lists in the same order so a field missing from one side is easy to spot.
    baseMatrixTemplate13.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
  }

  /**
   * A null target gets a fresh JSONObject; otherwise the keys are added to the caller's object and
   * that same object is returned.
   */
  private static JSONObject toJsonAdData(AdMatrixInfo.AdDataV2 adDataV2, JSONObject jSONObject) {
    if (jSONObject == null) {
      jSONObject = new JSONObject();
    }
    // The list goes through putValue, while each of the 36 sub-models below goes through
    // putJsonModel; unlike the feed and play parsers, no zero or null check guards any write here.
    JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adDataV2.templateDataList);
    // Fields are written in the same order parseAdData assigns them, starting with
    // bottomBannerInfo.
    JsonUtils.putJsonModel(jSONObject, StringDecoder.decode("", ""), adDataV2.bottomBannerInfo);
    JsonUtils.putJsonModel(jSONObject, StringDecoder.decode("", ""), adDataV2.actionBarInfo);
    JsonUtils.putJsonModel(jSONObject, StringDecoder.decode("", ""), adDataV2.aggregationCardInfo);
    JsonUtils.putJsonModel(jSONObject, StringDecoder.decode("", ""), adDataV2.halfCardInfo);
    JsonUtils.putJsonModel(jSONObject, StringDecoder.decode("", ""), adDataV2.endCardInfo);
    JsonUtils.putJsonModel(jSONObject, StringDecoder.decode("", ""), adDataV2.interstitialCardInfo);
    JsonUtils.putJsonModel(jSONObject, StringDecoder.decode("", ""), adDataV2.feedInfo);
    JsonUtils.putJsonModel(jSONObject, StringDecoder.decode("", ""), adDataV2.feedTKCardInfo);
    JsonUtils.putJsonModel(jSONObject, StringDecoder.decode("", ""), adDataV2.adUnionFeedLiveMediaInfo);
    JsonUtils.putJsonModel(jSONObject, StringDecoder.decode("", ""), adDataV2.adUnionFeedLiveTemplateInfo);
    JsonUtils.putJsonModel(jSONObject, StringDecoder.decode("", ""), adDataV2.complianceCardInfo);
    JsonUtils.putJsonModel(jSONObject, StringDecoder.decode("", ""), adDataV2.downloadConfirmCardInfo);
    JsonUtils.putJsonModel(jSONObject, StringDecoder.decode("", ""), adDataV2.splashInfo);
    JsonUtils.putJsonModel(jSONObject, StringDecoder.decode("", ""), adDataV2.neoVideoInfo);
    JsonUtils.putJsonModel(jSONObject, StringDecoder.decode("", ""), adDataV2.fullScreenInfo);
    JsonUtils.putJsonModel(jSONObject, StringDecoder.decode("", ""), adDataV2.middleTKCardInfo);
    JsonUtils.putJsonModel(jSONObject, StringDecoder.decode("", ""), adDataV2.actionBarTKInfo);
    JsonUtils.putJsonModel(jSONObject, StringDecoder.decode("", ""), adDataV2.topBarTKInfo);
    JsonUtils.putJsonModel(jSONObject, StringDecoder.decode("", ""), adDataV2.splashPlayCardTKInfo);
    JsonUtils.putJsonModel(jSONObject, StringDecoder.decode("", ""), adDataV2.splashEndCardTKInfo);
    JsonUtils.putJsonModel(jSONObject, StringDecoder.decode("", ""), adDataV2.topFloorTKInfo);
    JsonUtils.putJsonModel(jSONObject, StringDecoder.decode("", ""), adDataV2.activityMiddlePageInfo);
    JsonUtils.putJsonModel(jSONObject, StringDecoder.decode("", ""), adDataV2.confirmTKInfo);
    JsonUtils.putJsonModel(jSONObject, StringDecoder.decode("", ""), adDataV2.playendTKInfo);
    JsonUtils.putJsonModel(jSONObject, StringDecoder.decode("", ""), adDataV2.activityTKInfo);
    JsonUtils.putJsonModel(jSONObject, StringDecoder.decode("", ""), adDataV2.neoTKInfo);
    JsonUtils.putJsonModel(jSONObject, StringDecoder.decode("", ""), adDataV2.rewardVideoInteractInfo);
    JsonUtils.putJsonModel(jSONObject, StringDecoder.decode("", ""), adDataV2.rewardVideoTaskInfo);
    JsonUtils.putJsonModel(jSONObject, StringDecoder.decode("", ""), adDataV2.rewardWebTaskCloseInfo);
    JsonUtils.putJsonModel(jSONObject, StringDecoder.decode("", ""), adDataV2.merchantLiveReservationInfo);
    JsonUtils.putJsonModel(jSONObject, StringDecoder.decode("", ""), adDataV2.pushTKInfo);
    JsonUtils.putJsonModel(jSONObject, StringDecoder.decode("", ""), adDataV2.splashActionBarInfo);
    JsonUtils.putJsonModel(jSONObject, StringDecoder.decode("", ""), adDataV2.videoLiveTKInfo);
    JsonUtils.putJsonModel(jSONObject, StringDecoder.decode("", ""), adDataV2.preLandingPageTKInfo);
    JsonUtils.putJsonModel(jSONObject, StringDecoder.decode("", ""), adDataV2.installedActivateInfo);
    JsonUtils.putJsonModel(jSONObject, StringDecoder.decode("", ""), adDataV2.videoImageTKInfo);
    return jSONObject;
  }
}
