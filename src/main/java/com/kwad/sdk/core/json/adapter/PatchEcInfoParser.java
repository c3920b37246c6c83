/*
 * Maps a PatchEcInfo model, nine string fields plus one int code, between the model object and a
 * JSON object. The interface methods cast and forward to a static reader and a static writer, each
 * naming its keys through StringDecoder.decode at the point of use. Every string is read with
 * optString, with "null" text turned into an empty string, and written only when non-empty.
 * platformTypeCode is read with optInt and written only when non-zero, so a parse of written
 * output reproduces the model.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class PatchEcInfoParser implements JsonConverter {

	@Override
	public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
		// A model of any other type makes this cast throw ClassCastException.
		parsePatchEcInfo((AdStyleInfo.PlayDetailInfo.PatchEcInfo) jsonModel, jsonObject);
	}

	@Override
	public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
		return buildPatchEcInfoJson((AdStyleInfo.PlayDetailInfo.PatchEcInfo) jsonModel, jsonObject);
	}

    /**
     * A null object returns at once; otherwise all ten fields are replaced, with empty strings or
     * 0 for keys the JSON lacks, so no value from an earlier parse survives.
     */
    private static void parsePatchEcInfo(AdStyleInfo.PlayDetailInfo.PatchEcInfo PatchEcInfo, JSONObject jSONObject) {
			if(jSONObject == null) {
			return;
		}
        PatchEcInfo.strongStyleItemId = jSONObject.optString(StringDecoder.decode("", ""));
        // Text equal to JSONObject.NULL's printed form, "null", is stored as empty so the writer
        // later omits it; the same check repeats for each string below.
        if (JSONObject.NULL.toString().equals(PatchEcInfo.strongStyleItemId)) {
			PatchEcInfo.strongStyleItemId = "";
		}
		PatchEcInfo.strongStylePicUrl = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(PatchEcInfo.strongStylePicUrl)) {
			PatchEcInfo.strongStylePicUrl = "";
		}
		PatchEcInfo.strongStyleItemUrl = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(PatchEcInfo.strongStyleItemUrl)) {
			PatchEcInfo.strongStyleItemUrl = "";
		}
		// Prices and amounts stay strings with no numeric parsing; a JSON number such as 12.5
		// arrives through optString as the text "12.5".
		PatchEcInfo.strongStyleItemPrice = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(PatchEcInfo.strongStyleItemPrice)) {
			PatchEcInfo.strongStyleItemPrice = "";
		}
		PatchEcInfo.strongStylePriceAfterComm = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(PatchEcInfo.strongStylePriceAfterComm)) {
			PatchEcInfo.strongStylePriceAfterComm = "";
		}
		PatchEcInfo.strongStyleUserCommAmountBuying = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(PatchEcInfo.strongStyleUserCommAmountBuying)) {
			PatchEcInfo.strongStyleUserCommAmountBuying = "";
		}
		PatchEcInfo.strongStyleUserCommAmountSharing = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(PatchEcInfo.strongStyleUserCommAmountSharing)) {
			PatchEcInfo.strongStyleUserCommAmountSharing = "";
		}
		PatchEcInfo.nebulaKwaiLink = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(PatchEcInfo.nebulaKwaiLink)) {
			PatchEcInfo.nebulaKwaiLink = "";
		}
		PatchEcInfo.linkCode = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(PatchEcInfo.linkCode)) {
			PatchEcInfo.linkCode = "";
		}
		// optInt returns 0 for a missing or non-numeric value, which the writer treats as absent.
		PatchEcInfo.platformTypeCode = jSONObject.optInt(StringDecoder.decode("", ""));
    }

    /**
     * Writes into the caller's object when one is supplied and returns it; only a null argument
     * leads to a new JSONObject.
     */
    private static JSONObject buildPatchEcInfoJson(AdStyleInfo.PlayDetailInfo.PatchEcInfo PatchEcInfo,
												   JSONObject jSONObject) {
			if(jSONObject == null) {
			jSONObject = new JSONObject();
		}

        // Each string is emitted only when non-null and non-empty; an item id of "" produces no
        // key, and parsing the result gives "" back through optString.
        if(PatchEcInfo.strongStyleItemId != null && !PatchEcInfo.strongStyleItemId.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), PatchEcInfo.strongStyleItemId);
		}

        if(PatchEcInfo.strongStylePicUrl != null && !PatchEcInfo.strongStylePicUrl.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), PatchEcInfo.strongStylePicUrl);
		}

        if(PatchEcInfo.strongStyleItemUrl != null && !PatchEcInfo.strongStyleItemUrl.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), PatchEcInfo.strongStyleItemUrl);
		}

        if(PatchEcInfo.strongStyleItemPrice != null && !PatchEcInfo.strongStyleItemPrice.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), PatchEcInfo.strongStyleItemPrice);
		}

        if(PatchEcInfo.strongStylePriceAfterComm != null && !PatchEcInfo.strongStylePriceAfterComm.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), PatchEcInfo.strongStylePriceAfterComm);
		}

        // Same non-null, non-empty test as the other strings, split over lines.
        if(PatchEcInfo.strongStyleUserCommAmountBuying != null && !PatchEcInfo.strongStyleUserCommAmountBuying.equals(
				""
			)) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), PatchEcInfo.strongStyleUserCommAmountBuying);
		}

        if(PatchEcInfo.strongStyleUserCommAmountSharing != null && !PatchEcInfo.strongStyleUserCommAmountSharing.equals(
				""
			)) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), PatchEcInfo.strongStyleUserCommAmountSharing);
		}

        if(PatchEcInfo.nebulaKwaiLink != null && !PatchEcInfo.nebulaKwaiLink.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), PatchEcInfo.nebulaKwaiLink);
		}

        if(PatchEcInfo.linkCode != null && !PatchEcInfo.linkCode.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), PatchEcInfo.linkCode);
		}

        // A platformTypeCode of 0 is dropped, so after a round trip 0 and a missing key look the
        // same.
        if(PatchEcInfo.platformTypeCode != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), PatchEcInfo.platformTypeCode);
		}
				return jSONObject;
    }
}
