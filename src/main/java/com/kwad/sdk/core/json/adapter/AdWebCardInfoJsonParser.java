/*
 * Converts an AdStyleInfo.PlayEndInfo.AdWebCardInfo to and from a JSONObject. parseJson and toJson
 * cast the model and delegate to parseFields and buildJson, which use one StringDecoder key per
 * field. Reading gives 0 or "" for missing keys. Writing skips fields holding 0, null or "", so
 * those defaults survive a round trip and the JSON holds only set fields.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdWebCardInfoJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseFields((AdStyleInfo.PlayEndInfo.AdWebCardInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildJson((AdStyleInfo.PlayEndInfo.AdWebCardInfo) jsonModel, jsonObject);
    }

    private static void parseFields(AdStyleInfo.PlayEndInfo.AdWebCardInfo adWebCardInfo, JSONObject jsonObject) {
        if (jsonObject != null) {
            // optLong gives 0 for a missing key or a non-numeric value; the two type fields and
            // both time fields are longs, while cardShowPlayCount goes through optInt.
            adWebCardInfo.typeLandscape = jsonObject.optLong(StringDecoder.decode("", ""));
            adWebCardInfo.typePortrait = jsonObject.optLong(StringDecoder.decode("", ""));
            adWebCardInfo.cardUrl = jsonObject.optString(StringDecoder.decode("", ""));
            // optString returns a JSON null as the text "null"; resetting it to "" makes it match
            // a missing key.
            if (JSONObject.NULL.toString().equals(adWebCardInfo.cardUrl)) {
                adWebCardInfo.cardUrl = "";
            }
            adWebCardInfo.cardData = jsonObject.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(adWebCardInfo.cardData)) {
                adWebCardInfo.cardData = "";
            }
            adWebCardInfo.cardShowPlayCount =
                jsonObject.optInt(StringDecoder.decode("", ""));
            adWebCardInfo.cardShowTime = jsonObject.optLong(StringDecoder.decode("", ""));
            adWebCardInfo.cardDelayTime = jsonObject.optLong(StringDecoder.decode("", ""));
        }
    }

    /**
     * Fills the given object, or a new one when null, and returns it; for example typeLandscape 0
     * and cardUrl null add no keys, and parsing that output yields 0 and "" for them.
     */
    private static JSONObject buildJson(AdStyleInfo.PlayEndInfo.AdWebCardInfo adWebCardInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (adWebCardInfo.typeLandscape != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), adWebCardInfo.typeLandscape);
        }
        if (adWebCardInfo.typePortrait != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), adWebCardInfo.typePortrait);
        }
        if (adWebCardInfo.cardUrl != null && !adWebCardInfo.cardUrl.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), adWebCardInfo.cardUrl);
        }
        if (adWebCardInfo.cardData != null && !adWebCardInfo.cardData.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), adWebCardInfo.cardData);
        }
        if (adWebCardInfo.cardShowPlayCount != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""),
                adWebCardInfo.cardShowPlayCount);
        }
        if (adWebCardInfo.cardShowTime != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), adWebCardInfo.cardShowTime);
        }
        if (adWebCardInfo.cardDelayTime != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), adWebCardInfo.cardDelayTime);
        }
        return jsonObject;
    }
}
