/*
 * Converts an AdLabelImpl, which holds targeting values, titles, a channel and a bid floor, to and
 * from a JSONObject. The public overrides cast the generic model and delegate to private static
 * helpers. Parsing normalises string values that read as "null" to empty strings. Building omits
 * zero numbers and empty strings, so a parse of the built JSON restores the same values.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.internal.api.AdLabelImpl;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdLabelConverter implements JsonConverter {
    /**
     * A null object leaves all fields as they were; with any object, every field is reassigned,
     * and missing keys become 0 or "".
     */
    private static void parseFields(AdLabelImpl adLabelImpl, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        adLabelImpl.thirdAge = jsonObject.optInt(StringDecoder.decode("", ""));
        adLabelImpl.thirdGender = jsonObject.optInt(StringDecoder.decode("", ""));
        adLabelImpl.thirdInterest = jsonObject.optString(StringDecoder.decode("", ""));
        // A value that reads back as the text "null" is stored as "", so for example {key: "null"}
        // leaves thirdInterest empty. The same check repeats for each string field below, which
        // means none of them holds "null" after parsing.
        if (JSONObject.NULL.toString().equals(adLabelImpl.thirdInterest)) {
            adLabelImpl.thirdInterest = "";
        }
        adLabelImpl.prevTitle = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adLabelImpl.prevTitle)) {
            adLabelImpl.prevTitle = "";
        }
        adLabelImpl.postTitle = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adLabelImpl.postTitle)) {
            adLabelImpl.postTitle = "";
        }
        adLabelImpl.historyTitle = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adLabelImpl.historyTitle)) {
            adLabelImpl.historyTitle = "";
        }
        adLabelImpl.channel = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adLabelImpl.channel)) {
            adLabelImpl.channel = "";
        }
        // optLong gives 0 when the key is missing or not numeric, and 0 is also the value
        // buildJson treats as unset.
        adLabelImpl.cpmBidFloor = jsonObject.optLong(StringDecoder.decode("", ""));
    }

    /**
     * Fills the caller's object when one is passed, otherwise a new one, and returns it so the
     * call can be chained.
     */
    private static JSONObject buildJson(AdLabelImpl adLabelImpl, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Only non-zero numbers are written; thirdAge 0 is omitted and parses back as 0, so
        // leaving it out loses nothing.
        if (adLabelImpl.thirdAge != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), adLabelImpl.thirdAge);
        }
        if (adLabelImpl.thirdGender != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), adLabelImpl.thirdGender);
        }
        String thirdInterest = adLabelImpl.thirdInterest;
        // Both null and "" are skipped, so an unset title or channel leaves no key in the output
        // and reparses as "".
        if (thirdInterest != null && !thirdInterest.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), adLabelImpl.thirdInterest);
        }
        String prevTitle = adLabelImpl.prevTitle;
        if (prevTitle != null && !prevTitle.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), adLabelImpl.prevTitle);
        }
        String postTitle = adLabelImpl.postTitle;
        if (postTitle != null && !postTitle.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), adLabelImpl.postTitle);
        }
        String historyTitle = adLabelImpl.historyTitle;
        if (historyTitle != null && !historyTitle.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), adLabelImpl.historyTitle);
        }
        String channel = adLabelImpl.channel;
        if (channel != null && !channel.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), adLabelImpl.channel);
        }
        if (adLabelImpl.cpmBidFloor != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), adLabelImpl.cpmBidFloor);
        }
        return jsonObject;
    }

    /**
     * Casts without a check; a model that is not an AdLabelImpl throws ClassCastException.
     */
    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseFields(JsonModel jsonModel, JSONObject jsonObject) {
        parseFields((AdLabelImpl) jsonModel, jsonObject);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject buildJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildJson((AdLabelImpl) jsonModel, jsonObject);
    }
}
