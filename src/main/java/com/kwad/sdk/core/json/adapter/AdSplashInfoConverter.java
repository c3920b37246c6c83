/*
 * Copies an AdInfo.AdSplashInfo splash configuration to and from an org.json JSONObject, one field
 * per key, and gets each key from StringDecoder.decode at the point of use. The public
 * JsonConverter methods only cast the generic JsonModel and hand it to the private static typed
 * overloads, so a model of any other type fails with ClassCastException. Reading fills every field
 * and gives cutRuleInfo a fresh object that parses its own nested JSON. Writing skips zero, false
 * and empty values, except for fields the reader would not restore to that same value.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdSplashInfoConverter implements JsonConverter {
    @Override
    public final void fromJson(JsonModel model, JSONObject json) {
        fromJson((AdInfo.AdSplashInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((AdInfo.AdSplashInfo) model, json);
    }

    /**
     * A null json returns at once and leaves the model untouched. Otherwise every listed field is
     * overwritten, so a missing key gives 0 from optInt, "" from optString, false from optBoolean
     * and NaN from optDouble, unless a fallback is passed.
     */
    private static void fromJson(AdInfo.AdSplashInfo adSplashInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // The fallback is a decoded string converted by new Integer, so a missing or non-numeric
        // key yields that parsed number instead of 0. Decoded text that is not an integer makes
        // the constructor throw NumberFormatException.
        adSplashInfo.logoPosition = json.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
        adSplashInfo.mute = json.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
        adSplashInfo.skipType = json.optInt(StringDecoder.decode("", ""));
        adSplashInfo.skipTips = json.optString(StringDecoder.decode("", ""));
        // optString returns the text "null" for a JSON null value, and this check turns it into an
        // empty string, so toJson will later leave the key out.
        if (JSONObject.NULL.toString().equals(adSplashInfo.skipTips)) {
            adSplashInfo.skipTips = "";
        }
        adSplashInfo.speakerMuteIconUrl = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adSplashInfo.speakerMuteIconUrl)) {
            adSplashInfo.speakerMuteIconUrl = "";
        }
        adSplashInfo.speakerIconUrl = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adSplashInfo.speakerIconUrl)) {
            adSplashInfo.speakerIconUrl = "";
        }
        adSplashInfo.imageDisplaySecond = json.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
        adSplashInfo.videoDisplaySecond = json.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
        adSplashInfo.countdownShow = json.optInt(StringDecoder.decode("", ""));
        adSplashInfo.fullScreenClickSwitch = json.optInt(StringDecoder.decode("", ""));
        adSplashInfo.skipButtonPosition = json.optInt(StringDecoder.decode("", ""));
        adSplashInfo.splashShowClickButtonSwitch = json.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
        adSplashInfo.skipSecond = json.optInt(StringDecoder.decode("", ""));
        adSplashInfo.impressionStatisticalChangeSwitch = json.optBoolean(StringDecoder.decode("", ""));
        // When the key is absent, optDouble gives NaN rather than 0, and NaN compares unequal to
        // 0.0 in the toJson check below.
        adSplashInfo.impressionLimitSize = json.optDouble(StringDecoder.decode("", ""));
        // A new CutRuleInfo is assigned even when the nested object is missing; in that case
        // optJSONObject passes null to parseJson.
        adSplashInfo.cutRuleInfo = new AdInfo.CutRuleInfo();
        adSplashInfo.cutRuleInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
    }

    /**
     * Writes into the caller's object when one is given, creates a new one only for null, and
     * returns that object.
     */
    private static JSONObject toJson(AdInfo.AdSplashInfo adSplashInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Fields that fromJson reads with an explicit fallback are written unconditionally,
        // because dropping a zero here would make fromJson restore the fallback instead. For
        // example, a mute of 0 must stay in the output to read back as 0.
        JsonUtils.putValue(json, StringDecoder.decode("", ""), adSplashInfo.logoPosition);
        JsonUtils.putValue(json, StringDecoder.decode("", ""), adSplashInfo.mute);
        // Conditional fields like this can be left out, because fromJson reads a missing key back
        // as the same 0, "" or false.
        if (adSplashInfo.skipType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adSplashInfo.skipType);
        }
        String skipTips = adSplashInfo.skipTips;
        if (skipTips != null && !skipTips.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adSplashInfo.skipTips);
        }
        String speakerMuteIconUrl = adSplashInfo.speakerMuteIconUrl;
        if (speakerMuteIconUrl != null && !speakerMuteIconUrl.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adSplashInfo.speakerMuteIconUrl);
        }
        String speakerIconUrl = adSplashInfo.speakerIconUrl;
        if (speakerIconUrl != null && !speakerIconUrl.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adSplashInfo.speakerIconUrl);
        }
        JsonUtils.putValue(json, StringDecoder.decode("", ""), adSplashInfo.imageDisplaySecond);
        JsonUtils.putValue(json, StringDecoder.decode("", ""), adSplashInfo.videoDisplaySecond);
        if (adSplashInfo.countdownShow != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adSplashInfo.countdownShow);
        }
        if (adSplashInfo.fullScreenClickSwitch != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adSplashInfo.fullScreenClickSwitch);
        }
        if (adSplashInfo.skipButtonPosition != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adSplashInfo.skipButtonPosition);
        }
        JsonUtils.putValue(json, StringDecoder.decode("", ""), adSplashInfo.splashShowClickButtonSwitch);
        if (adSplashInfo.skipSecond != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adSplashInfo.skipSecond);
        }
        if (adSplashInfo.impressionStatisticalChangeSwitch) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adSplashInfo.impressionStatisticalChangeSwitch);
        }
        if (adSplashInfo.impressionLimitSize != 0.0d) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adSplashInfo.impressionLimitSize);
        }
        JsonUtils.putModel(json, StringDecoder.decode("", ""), adSplashInfo.cutRuleInfo);
        return json;
    }
}
