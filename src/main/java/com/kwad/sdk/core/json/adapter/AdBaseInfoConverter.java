/*
 * Copies ad base-info fields between an AdInfo.AdBaseInfo model and an org.json JSONObject, in
 * both directions. parseJson and toJson only cast the model and hand off to readAdBaseInfo and
 * writeAdBaseInfo, which visit the fields in the same order and use the same kind of decoded key
 * for each. The reader fills every field with a default when its key is missing, and the writer
 * mostly leaves out zero, false, null or empty values, so an omitted key reads back as the value
 * that was skipped. A few fields break this pattern. The cache settings, the image list, the
 * nested models and the A/B parameters are written every time, because their read defaults or
 * shapes would not survive being left out.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.ABParams;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * Holds no state, so one instance can serve any number of models; all work happens in the two
 * static helpers below.
 */
public final class AdBaseInfoConverter implements JsonConverter {

    /**
     * The cast assumes the caller passes an AdInfo.AdBaseInfo; any other JsonModel fails with
     * ClassCastException before any field is touched.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        readAdBaseInfo((AdInfo.AdBaseInfo) jsonModel, jsonObject);
    }

    /**
     * Returns whatever writeAdBaseInfo returns, which is the caller's own object when it is
     * non-null.
     */
    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return writeAdBaseInfo((AdInfo.AdBaseInfo) jsonModel, jsonObject);
    }

    /**
     * A null object returns at once and leaves every field of the model as it was. Otherwise each
     * field is overwritten, so a key missing from the JSON resets that field to its opt default
     * (0, "" or false) rather than keeping an older value.
     */
    private static void readAdBaseInfo(AdInfo.AdBaseInfo adBaseInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // optLong and optInt return 0 when the key is absent or its value cannot be read as a
        // number, so a malformed value looks the same as a missing one.
        adBaseInfo.creativeId = json.optLong(StringDecoder.decode("", ""));
        adBaseInfo.adSourceType = json.optInt(StringDecoder.decode("", ""));
        adBaseInfo.liveStreamId = json.optString(StringDecoder.decode("", ""));
        // optString yields the text "null" for a JSON null; store an empty string instead
        if (JSONObject.NULL.toString().equals(adBaseInfo.liveStreamId)) {
            adBaseInfo.liveStreamId = "";
        }
        adBaseInfo.roiType = json.optInt(StringDecoder.decode("", ""));
        adBaseInfo.liveDisplayWatchingCount = json.optLong(StringDecoder.decode("", ""));
        adBaseInfo.universeLiveType = json.optInt(StringDecoder.decode("", ""));
        adBaseInfo.viewCount = json.optLong(StringDecoder.decode("", ""));
        // Because the check compares text, a stored string that is literally "null" is also turned
        // into "", the same as a JSON null.
        adBaseInfo.sdkExtraData = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adBaseInfo.sdkExtraData)) {
            adBaseInfo.sdkExtraData = "";
        }
        adBaseInfo.adDescription = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adBaseInfo.adDescription)) {
            adBaseInfo.adDescription = "";
        }
        adBaseInfo.installAppLabel = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adBaseInfo.installAppLabel)) {
            adBaseInfo.installAppLabel = "";
        }
        adBaseInfo.openAppLabel = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adBaseInfo.openAppLabel)) {
            adBaseInfo.openAppLabel = "";
        }
        adBaseInfo.adMarkIcon = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adBaseInfo.adMarkIcon)) {
            adBaseInfo.adMarkIcon = "";
        }
        adBaseInfo.adGrayMarkIcon = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adBaseInfo.adGrayMarkIcon)) {
            adBaseInfo.adGrayMarkIcon = "";
        }
        adBaseInfo.adSourceDescription = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adBaseInfo.adSourceDescription)) {
            adBaseInfo.adSourceDescription = "";
        }
        adBaseInfo.adOperationType = json.optInt(StringDecoder.decode("", ""));
        adBaseInfo.adActionDescription = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adBaseInfo.adActionDescription)) {
            adBaseInfo.adActionDescription = "";
        }
        adBaseInfo.adActionBarColor = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adBaseInfo.adActionBarColor)) {
            adBaseInfo.adActionBarColor = "";
        }
        adBaseInfo.adShowDuration = json.optInt(StringDecoder.decode("", ""));
        adBaseInfo.appName = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adBaseInfo.appName)) {
            adBaseInfo.appName = "";
        }
        adBaseInfo.realAppName = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adBaseInfo.realAppName)) {
            adBaseInfo.realAppName = "";
        }
        adBaseInfo.appIconUrl = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adBaseInfo.appIconUrl)) {
            adBaseInfo.appIconUrl = "";
        }
        adBaseInfo.appPackageName = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adBaseInfo.appPackageName)) {
            adBaseInfo.appPackageName = "";
        }
        adBaseInfo.appScore = json.optInt(StringDecoder.decode("", ""));
        adBaseInfo.appDownloadCountDesc = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adBaseInfo.appDownloadCountDesc)) {
            adBaseInfo.appDownloadCountDesc = "";
        }
        adBaseInfo.appCategory = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adBaseInfo.appCategory)) {
            adBaseInfo.appCategory = "";
        }
        adBaseInfo.appVersion = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adBaseInfo.appVersion)) {
            adBaseInfo.appVersion = "";
        }
        adBaseInfo.corporationName = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adBaseInfo.corporationName)) {
            adBaseInfo.corporationName = "";
        }
        // Read as a long, like creativeId and viewCount, so values past the int range are kept.
        adBaseInfo.packageSize = json.optLong(StringDecoder.decode("", ""));
        // A new list is made on every read, so entries from an earlier parse never build up, and a
        // missing array leaves an empty list rather than null. writeAdBaseInfo writes this field
        // without a null check, so it relies on the list being set.
        adBaseInfo.appImageUrl = new ArrayList<>();
        JSONArray imageUrls = json.optJSONArray(StringDecoder.decode("", ""));
        if (imageUrls != null) {
            // Elements are copied in array order, one to one, so an array of three URLs gives a
            // list of three strings in the same order.
            for (int i = 0; i < imageUrls.length(); i++) {
                adBaseInfo.appImageUrl.add((String) imageUrls.opt(i));
            }
        }
        // The nested size object is always created, even when its key is absent, so the field is
        // never null after a read; what it holds for a missing sub-object depends on
        // MaterialSize.parseJson.
        adBaseInfo.appImageSize = new AdInfo.MaterialSize();
        adBaseInfo.appImageSize.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        adBaseInfo.appDescription = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adBaseInfo.appDescription)) {
            adBaseInfo.appDescription = "";
        }
        // Read with optInt like the other switches, so an absent key gives 0 and the writer later
        // omits a 0 again.
        adBaseInfo.enableSkipAd = json.optInt(StringDecoder.decode("", ""));
        // Unlike the other fields, these four cache settings fall back to a default parsed from a
        // decoded string instead of 0 when the key is missing. For that reason the writer emits
        // them every time: a skipped 0 could read back as a different, non-zero default.
        adBaseInfo.adCacheSwitch = json.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
        adBaseInfo.adCacheSecond = json.optLong(StringDecoder.decode("", ""), new Long(StringDecoder.decode("", "")).longValue());
        adBaseInfo.adCacheStrategy = json.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
        adBaseInfo.adCacheSize = json.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
        adBaseInfo.adRolloutSize = json.optInt(StringDecoder.decode("", ""));
        adBaseInfo.skipSecond = json.optInt(StringDecoder.decode("", ""));
        adBaseInfo.ecpm = json.optInt(StringDecoder.decode("", ""));
        adBaseInfo.videoPlayedNS = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adBaseInfo.videoPlayedNS)) {
            adBaseInfo.videoPlayedNS = "";
        }
        adBaseInfo.videoPlayedNSConfig = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adBaseInfo.videoPlayedNSConfig)) {
            adBaseInfo.videoPlayedNSConfig = "";
        }
        adBaseInfo.productName = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adBaseInfo.productName)) {
            adBaseInfo.productName = "";
        }
        // A fresh ABParams is set before parsing, so the field is non-null even if parsing fails.
        // The A/B parameters sit in the JSON as a string holding a JSON object, not as a nested
        // object, so the string is parsed again here.
        adBaseInfo.mABParams = new ABParams();
        try {
            // When the key is missing, optString gives "" and the JSONObject constructor throws on
            // it. The catch swallows that error, or any malformed text, and leaves the ABParams at
            // its defaults, and the fields after this one are still read.
            adBaseInfo.mABParams.parseJson(new JSONObject(json.optString(StringDecoder.decode("", ""))));
        } catch (Exception unused) {
        }
        adBaseInfo.showUrl = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adBaseInfo.showUrl)) {
            adBaseInfo.showUrl = "";
        }
        adBaseInfo.clickUrl = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adBaseInfo.clickUrl)) {
            adBaseInfo.clickUrl = "";
        }
        adBaseInfo.convUrl = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adBaseInfo.convUrl)) {
            adBaseInfo.convUrl = "";
        }
        adBaseInfo.adAttributeType = json.optInt(StringDecoder.decode("", ""));
        // Created the same way as appImageSize, so apiExpParam is never null after a read, and
        // writeAdBaseInfo writes it without a check.
        adBaseInfo.apiExpParam = new AdInfo.H5Config();
        adBaseInfo.apiExpParam.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        adBaseInfo.taskType = json.optInt(StringDecoder.decode("", ""));
        adBaseInfo.campaignType = json.optInt(StringDecoder.decode("", ""));
        adBaseInfo.itemType = json.optInt(StringDecoder.decode("", ""));
        adBaseInfo.industryFirstLevelId = json.optInt(StringDecoder.decode("", ""));
        // optBoolean returns false for a missing key, which matches the writer leaving out false
        // values.
        adBaseInfo.extraClickReward = json.optBoolean(StringDecoder.decode("", ""));
        adBaseInfo.enableClientProofreadTime = json.optBoolean(StringDecoder.decode("", ""));
    }

    /**
     * Writes into the given object, or into a new one when it is null, and returns it. A key the
     * writer skips is not removed from a reused object. For example, if the passed object already
     * holds a creativeId entry and the model's creativeId is 0, the old entry stays.
     */
    private static JSONObject writeAdBaseInfo(AdInfo.AdBaseInfo adBaseInfo, JSONObject json) {
        JSONObject result = json == null ? new JSONObject() : json;
        long creativeId = adBaseInfo.creativeId;
        // A zero is skipped because readAdBaseInfo turns a missing numeric key back into 0. For
        // example, creativeId 0 is left out, and reading the output gives 0 again.
        if (creativeId != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), creativeId);
        }
        int adSourceType = adBaseInfo.adSourceType;
        if (adSourceType != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), adSourceType);
        }
        String liveStreamId = adBaseInfo.liveStreamId;
        // Null and "" are both skipped; either way the reader later yields "", so a null string
        // becomes "" after a write and read round trip.
        if (liveStreamId != null && !liveStreamId.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), adBaseInfo.liveStreamId);
        }
        int roiType = adBaseInfo.roiType;
        if (roiType != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), roiType);
        }
        // Same zero-skip rule, applied to a long: any non-zero count, negative ones included, is
        // written.
        long liveDisplayWatchingCount = adBaseInfo.liveDisplayWatchingCount;
        if (liveDisplayWatchingCount != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), liveDisplayWatchingCount);
        }
        int universeLiveType = adBaseInfo.universeLiveType;
        if (universeLiveType != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), universeLiveType);
        }
        long viewCount = adBaseInfo.viewCount;
        if (viewCount != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), viewCount);
        }
        String sdkExtraData = adBaseInfo.sdkExtraData;
        if (sdkExtraData != null && !sdkExtraData.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), adBaseInfo.sdkExtraData);
        }
        String adDescription = adBaseInfo.adDescription;
        if (adDescription != null && !adDescription.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), adBaseInfo.adDescription);
        }
        String installAppLabel = adBaseInfo.installAppLabel;
        if (installAppLabel != null && !installAppLabel.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), adBaseInfo.installAppLabel);
        }
        String openAppLabel = adBaseInfo.openAppLabel;
        if (openAppLabel != null && !openAppLabel.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), adBaseInfo.openAppLabel);
        }
        String adMarkIcon = adBaseInfo.adMarkIcon;
        if (adMarkIcon != null && !adMarkIcon.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), adBaseInfo.adMarkIcon);
        }
        String adGrayMarkIcon = adBaseInfo.adGrayMarkIcon;
        if (adGrayMarkIcon != null && !adGrayMarkIcon.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), adBaseInfo.adGrayMarkIcon);
        }
        String adSourceDescription = adBaseInfo.adSourceDescription;
        if (adSourceDescription != null && !adSourceDescription.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), adBaseInfo.adSourceDescription);
        }
        int adOperationType = adBaseInfo.adOperationType;
        if (adOperationType != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), adOperationType);
        }
        String adActionDescription = adBaseInfo.adActionDescription;
        if (adActionDescription != null && !adActionDescription.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), adBaseInfo.adActionDescription);
        }
        String adActionBarColor = adBaseInfo.adActionBarColor;
        if (adActionBarColor != null && !adActionBarColor.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), adBaseInfo.adActionBarColor);
        }
        // Skipped at 0; the reader restores 0 from a missing key, so no duration value is lost.
        int adShowDuration = adBaseInfo.adShowDuration;
        if (adShowDuration != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), adShowDuration);
        }
        String appName = adBaseInfo.appName;
        if (appName != null && !appName.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), adBaseInfo.appName);
        }
        String realAppName = adBaseInfo.realAppName;
        if (realAppName != null && !realAppName.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), adBaseInfo.realAppName);
        }
        String appIconUrl = adBaseInfo.appIconUrl;
        if (appIconUrl != null && !appIconUrl.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), adBaseInfo.appIconUrl);
        }
        String appPackageName = adBaseInfo.appPackageName;
        if (appPackageName != null && !appPackageName.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), adBaseInfo.appPackageName);
        }
        int appScore = adBaseInfo.appScore;
        if (appScore != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), appScore);
        }
        String appDownloadCountDesc = adBaseInfo.appDownloadCountDesc;
        if (appDownloadCountDesc != null && !appDownloadCountDesc.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), adBaseInfo.appDownloadCountDesc);
        }
        String appCategory = adBaseInfo.appCategory;
        if (appCategory != null && !appCategory.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), adBaseInfo.appCategory);
        }
        String appVersion = adBaseInfo.appVersion;
        if (appVersion != null && !appVersion.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), adBaseInfo.appVersion);
        }
        String corporationName = adBaseInfo.corporationName;
        if (corporationName != null && !corporationName.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), adBaseInfo.corporationName);
        }
        long packageSize = adBaseInfo.packageSize;
        if (packageSize != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), packageSize);
        }
        // Written even when the list is empty, with no null check, so this line depends on
        // appImageUrl having been set, as readAdBaseInfo always does.
        JsonUtils.putValue(result, StringDecoder.decode("", ""), adBaseInfo.appImageUrl);
        // Written with no check, like apiExpParam later; the reader always builds both nested
        // objects, so a model filled by readAdBaseInfo has them non-null.
        JsonUtils.putJsonModel(result, StringDecoder.decode("", ""), adBaseInfo.appImageSize);
        String appDescription = adBaseInfo.appDescription;
        if (appDescription != null && !appDescription.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), adBaseInfo.appDescription);
        }
        int enableSkipAd = adBaseInfo.enableSkipAd;
        if (enableSkipAd != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), enableSkipAd);
        }
        // The four cache settings are always written, zeros included, because their read defaults
        // may differ from 0. If adCacheSwitch were 0 and left out, reading it back would give the
        // decoded default instead of 0.
        JsonUtils.putValue(result, StringDecoder.decode("", ""), adBaseInfo.adCacheSwitch);
        JsonUtils.putValue(result, StringDecoder.decode("", ""), adBaseInfo.adCacheSecond);
        JsonUtils.putValue(result, StringDecoder.decode("", ""), adBaseInfo.adCacheStrategy);
        JsonUtils.putValue(result, StringDecoder.decode("", ""), adBaseInfo.adCacheSize);
        // The zero-skip rule applies again from here on, since these fields default to 0 when
        // read.
        int adRolloutSize = adBaseInfo.adRolloutSize;
        if (adRolloutSize != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), adRolloutSize);
        }
        int skipSecond = adBaseInfo.skipSecond;
        if (skipSecond != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), skipSecond);
        }
        int ecpm = adBaseInfo.ecpm;
        if (ecpm != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), ecpm);
        }
        String videoPlayedNS = adBaseInfo.videoPlayedNS;
        if (videoPlayedNS != null && !videoPlayedNS.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), adBaseInfo.videoPlayedNS);
        }
        String videoPlayedNSConfig = adBaseInfo.videoPlayedNSConfig;
        if (videoPlayedNSConfig != null && !videoPlayedNSConfig.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), adBaseInfo.videoPlayedNSConfig);
        }
        String productName = adBaseInfo.productName;
        if (productName != null && !productName.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), adBaseInfo.productName);
        }
        // Serialized to text so that it matches the reader, which parses this key's string value
        // back into a JSONObject. Needs mABParams to be non-null, which readAdBaseInfo guarantees
        // by always assigning it.
        JsonUtils.putValue(result, StringDecoder.decode("", ""), adBaseInfo.mABParams.toJson().toString());
        String showUrl = adBaseInfo.showUrl;
        if (showUrl != null && !showUrl.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), adBaseInfo.showUrl);
        }
        String clickUrl = adBaseInfo.clickUrl;
        if (clickUrl != null && !clickUrl.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), adBaseInfo.clickUrl);
        }
        String convUrl = adBaseInfo.convUrl;
        if (convUrl != null && !convUrl.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), adBaseInfo.convUrl);
        }
        int adAttributeType = adBaseInfo.adAttributeType;
        if (adAttributeType != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), adAttributeType);
        }
        // Written with no check, like appImageSize; the reader always sets apiExpParam.
        JsonUtils.putJsonModel(result, StringDecoder.decode("", ""), adBaseInfo.apiExpParam);
        int taskType = adBaseInfo.taskType;
        if (taskType != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), taskType);
        }
        int campaignType = adBaseInfo.campaignType;
        if (campaignType != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), campaignType);
        }
        int itemType = adBaseInfo.itemType;
        if (itemType != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), itemType);
        }
        int industryFirstLevelId = adBaseInfo.industryFirstLevelId;
        if (industryFirstLevelId != 0) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), industryFirstLevelId);
        }
        // Booleans are written only when true; false is left out and reads back as false through
        // optBoolean.
        if (adBaseInfo.extraClickReward) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), adBaseInfo.extraClickReward);
        }
        if (adBaseInfo.enableClientProofreadTime) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), adBaseInfo.enableClientProofreadTime);
        }
        // The same instance is returned that was passed in, or the new one made when json was
        // null.
        return result;
    }
}
