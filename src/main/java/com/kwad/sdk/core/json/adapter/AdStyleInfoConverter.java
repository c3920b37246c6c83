/*
 * Converts an AdStyleInfo to and from a JSONObject. Five of its fields are nested models that read
 * and write themselves, and the other two are a string and a flag. The JsonConverter methods cast
 * the model and hand it to the private typed overloads.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdStyleInfoConverter implements JsonConverter {
    @Override
    public final void fromJson(JsonModel model, JSONObject json) {
        fromJson((AdStyleInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((AdStyleInfo) model, json);
    }

    /**
     * On a null json nothing changes. Otherwise each nested model gets a new instance and is given
     * the matching sub-object, which optJSONObject returns as null when the key is absent or holds
     * a non-object.
     */
    private static void fromJson(AdStyleInfo adStyleInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        adStyleInfo.playDetailInfo = new AdStyleInfo.PlayDetailInfo();
        adStyleInfo.playDetailInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        adStyleInfo.playEndInfo = new AdStyleInfo.PlayEndInfo();
        adStyleInfo.playEndInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        adStyleInfo.feedAdInfo = new AdStyleInfo.FeedAdInfo();
        adStyleInfo.feedAdInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        adStyleInfo.adBrowseInfo = new AdStyleInfo.AdBrowseInfo();
        adStyleInfo.adBrowseInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        adStyleInfo.extraDisplayInfo = new AdStyleInfo.ExtraDisplayInfo();
        adStyleInfo.extraDisplayInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        adStyleInfo.playableExtraData = json.optString(StringDecoder.decode("", ""));
        // A JSON null comes back from optString as the text "null" and is stored as an empty
        // string, which toJson then leaves out.
        if (JSONObject.NULL.toString().equals(adStyleInfo.playableExtraData)) {
            adStyleInfo.playableExtraData = "";
        }
        adStyleInfo.slideClick = json.optBoolean(StringDecoder.decode("", ""));
    }

    /**
     * Nested models go through putModel unconditionally. The string and the flag are written only
     * when non-empty or true, which matches what fromJson restores for missing keys. The method
     * returns the given object or a new one.
     */
    private static JSONObject toJson(AdStyleInfo adStyleInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        JsonUtils.putModel(json, StringDecoder.decode("", ""), adStyleInfo.playDetailInfo);
        JsonUtils.putModel(json, StringDecoder.decode("", ""), adStyleInfo.playEndInfo);
        JsonUtils.putModel(json, StringDecoder.decode("", ""), adStyleInfo.feedAdInfo);
        JsonUtils.putModel(json, StringDecoder.decode("", ""), adStyleInfo.adBrowseInfo);
        JsonUtils.putModel(json, StringDecoder.decode("", ""), adStyleInfo.extraDisplayInfo);
        String playableExtraData = adStyleInfo.playableExtraData;
        if (playableExtraData != null && !playableExtraData.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adStyleInfo.playableExtraData);
        }
        if (adStyleInfo.slideClick) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), adStyleInfo.slideClick);
        }
        return json;
    }
}
