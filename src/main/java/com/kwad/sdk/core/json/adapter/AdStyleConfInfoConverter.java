/*
 * Maps an AdInfo.AdStyleConfInfo to and from a JSONObject, including two nested models,
 * adShowVideoH5Info and nativeAdInfo, which parse themselves through parseJson and are written
 * through JsonUtils.putModel. The public JsonConverter methods cast the JsonModel and hand it to
 * the private typed overloads, and keys come from StringDecoder.decode at each use. Fields that
 * fromJson reads with an explicit fallback are always written. The rest are written only when they
 * differ from the opt default.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdStyleConfInfoConverter implements JsonConverter {
    @Override
    public final void fromJson(JsonModel model, JSONObject json) {
        fromJson((AdInfo.AdStyleConfInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((AdInfo.AdStyleConfInfo) model, json);
    }

    /**
     * A null json leaves the model as it was. Otherwise every field is reassigned, so absent keys
     * become 0, false or the parsed fallback.
     */
    private static void fromJson(AdInfo.AdStyleConfInfo adStyleConfInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // When the key is missing, the value is the decoded fallback string converted by new
        // Integer, which throws NumberFormatException if that text is not an integer.
        adStyleConfInfo.fullScreenSkipShowTime = json.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
        adStyleConfInfo.rewardSkipConfirmSwitch = json.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
        // optLong also coerces numeric strings and doubles, truncating a value such as 2.9 to 2,
        // and gives 0 for values it cannot convert.
        adStyleConfInfo.closeDelaySeconds = json.optLong(StringDecoder.decode("", ""));
        adStyleConfInfo.playableCloseSeconds = json.optLong(StringDecoder.decode("", ""));
        adStyleConfInfo.rewardVideoInteractSwitch = json.optBoolean(StringDecoder.decode("", ""));
        // Both nested models get new instances before parsing, so after fromJson they are never
        // null, even if their JSON objects are absent.
        adStyleConfInfo.adShowVideoH5Info = new AdInfo.AdShowVideoH5Info();
        adStyleConfInfo.adShowVideoH5Info.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        adStyleConfInfo.adPushSwitch = json.optBoolean(StringDecoder.decode("", ""));
        adStyleConfInfo.adPushShowAfterTime = json.optInt(StringDecoder.decode("", ""));
        // The interval gets a fallback while the show-after time just above does not, so only the
        // interval is written unconditionally in toJson.
        adStyleConfInfo.adPushIntervalTime = json.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
        adStyleConfInfo.nativeAdInfo = new AdInfo.NativeAdInfo();
        adStyleConfInfo.nativeAdInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        adStyleConfInfo.useNativeForOuterLiveAd = json.optBoolean(StringDecoder.decode("", ""));
        adStyleConfInfo.adPushDownloadJumpType = json.optInt(StringDecoder.decode("", ""));
        adStyleConfInfo.actionBarType = json.optInt(StringDecoder.decode("", ""));
        adStyleConfInfo.endCardType = json.optInt(StringDecoder.decode("", ""));
        adStyleConfInfo.confirmCardType = json.optInt(StringDecoder.decode("", ""));
        adStyleConfInfo.innerAdType = json.optInt(StringDecoder.decode("", ""));
    }

    /**
     * Fills the passed object in place and returns it, or returns a new one if null was given.
     */
    private static JSONObject toJson(AdInfo.AdStyleConfInfo adStyleConfInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Written even when zero, because fromJson would otherwise read the missing key back as
        // its fallback rather than 0.
        JsonUtils.putValue(json, StringDecoder.decode("", ""), adStyleConfInfo.fullScreenSkipShowTime);
        JsonUtils.putValue(json, StringDecoder.decode("", ""), adStyleConfInfo.rewardSkipConfirmSwitch);
        if (adStyleConfInfo.closeDelaySeconds != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adStyleConfInfo.closeDelaySeconds);
        }
        if (adStyleConfInfo.playableCloseSeconds != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adStyleConfInfo.playableCloseSeconds);
        }
        if (adStyleConfInfo.rewardVideoInteractSwitch) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adStyleConfInfo.rewardVideoInteractSwitch);
        }
        // Passed to putModel with no null check; after fromJson this field always holds an
        // instance.
        JsonUtils.putModel(json, StringDecoder.decode("", ""), adStyleConfInfo.adShowVideoH5Info);
        if (adStyleConfInfo.adPushSwitch) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adStyleConfInfo.adPushSwitch);
        }
        if (adStyleConfInfo.adPushShowAfterTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adStyleConfInfo.adPushShowAfterTime);
        }
        JsonUtils.putValue(json, StringDecoder.decode("", ""), adStyleConfInfo.adPushIntervalTime);
        JsonUtils.putModel(json, StringDecoder.decode("", ""), adStyleConfInfo.nativeAdInfo);
        if (adStyleConfInfo.useNativeForOuterLiveAd) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adStyleConfInfo.useNativeForOuterLiveAd);
        }
        if (adStyleConfInfo.adPushDownloadJumpType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adStyleConfInfo.adPushDownloadJumpType);
        }
        if (adStyleConfInfo.actionBarType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adStyleConfInfo.actionBarType);
        }
        if (adStyleConfInfo.endCardType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adStyleConfInfo.endCardType);
        }
        if (adStyleConfInfo.confirmCardType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adStyleConfInfo.confirmCardType);
        }
        if (adStyleConfInfo.innerAdType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adStyleConfInfo.innerAdType);
        }
        return json;
    }
}
