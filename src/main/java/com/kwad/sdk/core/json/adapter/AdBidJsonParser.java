/*
 * Converts an AdBid to and from a JSONObject for the JsonConverter interface; the public methods
 * cast the generic JsonModel and hand it to private static overloads that do the work. Parsing
 * reads five fields with org.json opt getters, so absent keys become 0 or an empty string. Writing
 * emits only non-zero numbers and non-empty strings, so such values round-trip as absent keys.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.ad.adbit.AdBid;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdBidJsonParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        // The cast makes this call resolve to the private static overload rather than recursing; a
        // model of another type throws ClassCastException.
        parseJson((AdBid) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toJson((AdBid) jsonModel, jsonObject);
    }

    private static void parseJson(AdBid adBid, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        adBid.creativeId = jsonObject.optLong(StringDecoder.decode("", ""));
        adBid.ecpm = jsonObject.optLong(StringDecoder.decode("", ""));
        adBid.bidEcpm = jsonObject.optInt(StringDecoder.decode("", ""));
        adBid.winNoticeUrl = jsonObject.optString(StringDecoder.decode("", ""));
        // optString turns a JSON null into the text "null"; this check maps that, and also a
        // literal "null" string, to empty so toJson later omits it.
        if (JSONObject.NULL.toString().equals(adBid.winNoticeUrl)) {
            adBid.winNoticeUrl = "";
        }
        adBid.materialId = jsonObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adBid.materialId)) {
            adBid.materialId = "";
        }
    }

    private static JSONObject toJson(AdBid adBid, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Zero is the opt getter's default, so skipping it loses nothing when the object is parsed
        // back.
        if (adBid.creativeId != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), adBid.creativeId);
        }
        if (adBid.ecpm != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), adBid.ecpm);
        }
        if (adBid.bidEcpm != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), adBid.bidEcpm);
        }
        if (adBid.winNoticeUrl != null && !adBid.winNoticeUrl.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), adBid.winNoticeUrl);
        }
        if (adBid.materialId != null && !adBid.materialId.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), adBid.materialId);
        }
        return jsonObject;
    }
}
