/*
 * Converts an AdTrackLog to and from a JSONObject. parseJson and toJson cast the generic model to
 * AdTrackLog and pass it to parseFields or buildJson, which read or write each field under a key
 * produced by StringDecoder. Parsing gives 0 or an empty string for absent keys. Building leaves
 * out any field still at 0, empty or null, so a round trip keeps every value (a null string comes
 * back as "") while the JSON carries only set fields.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.track.AdTrackLog;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdTrackLogJsonParser implements JsonConverter {
    /**
     * The cast throws ClassCastException for a model of another type; a null jsonObject leaves the
     * model untouched.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseFields((AdTrackLog) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildJson((AdTrackLog) jsonModel, jsonObject);
    }

    /**
     * Every listed field is assigned, so a field whose key is missing is reset to 0 or "" rather
     * than keeping its previous value.
     */
    private static void parseFields(AdTrackLog adTrackLog, JSONObject jsonObject) {
        if (jsonObject != null) {
            adTrackLog.templateId = jsonObject.optString(StringDecoder.decode("", ""));
            // org.json's optString returns a JSON null as the text "null"; this resets it, and a
            // literal "null" string, to "", the same value a missing key gives.
            if (JSONObject.NULL.toString().equals(adTrackLog.templateId)) {
                adTrackLog.templateId = "";
            }
            adTrackLog.sceneId = jsonObject.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(adTrackLog.sceneId)) {
                adTrackLog.sceneId = "";
            }
            // optInt yields 0 for a missing key or unreadable value; a numeric string such as "3"
            // becomes 3 and 2.9 is truncated to 2.
            adTrackLog.preLandingPageSwitch = jsonObject.optInt(StringDecoder.decode("", ""));
            adTrackLog.preLandingPageShowType = jsonObject.optInt(StringDecoder.decode("", ""));
            adTrackLog.adLiveSwitch = jsonObject.optInt(StringDecoder.decode("", ""));
            adTrackLog.adTkLiveSwitch = jsonObject.optInt(StringDecoder.decode("", ""));
            adTrackLog.adLiveComponentReady = jsonObject.optInt(StringDecoder.decode("", ""));
            adTrackLog.serverCheckSwitch = jsonObject.optInt(StringDecoder.decode("", ""));
            adTrackLog.rewardAdvanceSwitch = jsonObject.optInt(StringDecoder.decode("", ""));
            adTrackLog.rewardSkipShowTime = jsonObject.optInt(StringDecoder.decode("", ""));
            adTrackLog.isPlugin = jsonObject.optInt(StringDecoder.decode("", ""));
            adTrackLog.apiSdkVersion = jsonObject.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(adTrackLog.apiSdkVersion)) {
                adTrackLog.apiSdkVersion = "";
            }
            adTrackLog.rewardDetailStatusBarHeight =
                jsonObject.optInt(StringDecoder.decode("", ""));
            adTrackLog.rewardDetailCallPositionY =
                jsonObject.optInt(StringDecoder.decode("", ""));
            adTrackLog.screenOrientation = jsonObject.optInt(StringDecoder.decode("", ""));
        }
    }

    /**
     * Writes into the caller's object when one is given, so keys already in it stay unless
     * overwritten, and returns that same object; a new JSONObject is made only for null.
     */
    private static JSONObject buildJson(AdTrackLog adTrackLog, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // For example sceneId "" adds no key and parses back as "", while templateId null also
        // adds no key and parses back as "".
        if (adTrackLog.templateId != null && !adTrackLog.templateId.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), adTrackLog.templateId);
        }
        if (adTrackLog.sceneId != null && !adTrackLog.sceneId.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), adTrackLog.sceneId);
        }
        // Zero is skipped, so a reader of this JSON can't tell an explicit 0 from an absent key.
        if (adTrackLog.preLandingPageSwitch != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""),
                adTrackLog.preLandingPageSwitch);
        }
        if (adTrackLog.preLandingPageShowType != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""),
                adTrackLog.preLandingPageShowType);
        }
        if (adTrackLog.adLiveSwitch != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), adTrackLog.adLiveSwitch);
        }
        if (adTrackLog.adTkLiveSwitch != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), adTrackLog.adTkLiveSwitch);
        }
        if (adTrackLog.adLiveComponentReady != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""),
                adTrackLog.adLiveComponentReady);
        }
        if (adTrackLog.serverCheckSwitch != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""),
                adTrackLog.serverCheckSwitch);
        }
        if (adTrackLog.rewardAdvanceSwitch != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""),
                adTrackLog.rewardAdvanceSwitch);
        }
        if (adTrackLog.rewardSkipShowTime != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""),
                adTrackLog.rewardSkipShowTime);
        }
        if (adTrackLog.isPlugin != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), adTrackLog.isPlugin);
        }
        if (adTrackLog.apiSdkVersion != null && !adTrackLog.apiSdkVersion.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""),
                adTrackLog.apiSdkVersion);
        }
        if (adTrackLog.rewardDetailStatusBarHeight != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""),
                adTrackLog.rewardDetailStatusBarHeight);
        }
        if (adTrackLog.rewardDetailCallPositionY != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""),
                adTrackLog.rewardDetailCallPositionY);
        }
        if (adTrackLog.screenOrientation != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), adTrackLog.screenOrientation);
        }
        return jsonObject;
    }
}
