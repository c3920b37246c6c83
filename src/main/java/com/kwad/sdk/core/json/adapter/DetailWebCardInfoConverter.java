/*
 * Serialises the eight fields of an AdStyleInfo.PlayDetailInfo.DetailWebCardInfo, which are two
 * ints, four longs and two strings. parseJson fills every field from the source and falls back to
 * 0 or "" where a key is absent. toJson writes only fields that differ from those defaults, so
 * reading its output gives back the same numbers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class DetailWebCardInfoConverter implements JsonConverter {

	@Override
	public final void parseJson(JsonModel jsonModel, JSONObject json) {
		readFields((AdStyleInfo.PlayDetailInfo.DetailWebCardInfo)jsonModel, json);
	}

	@Override
	public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
		return writeFields((AdStyleInfo.PlayDetailInfo.DetailWebCardInfo)jsonModel, json);
	}

	private static void readFields(AdStyleInfo.PlayDetailInfo.DetailWebCardInfo instance, JSONObject original) {
		if (original == null) {
			return;
		}
		instance.style = original.optInt(StringDecoder.decode("", ""));
		instance.maxTimeOut = original.optLong(StringDecoder.decode("", ""));
		// typeLandscape and typePortrait are read with optLong, so a fractional JSON number is
		// truncated; for example, 2.9 reads as 2.
		instance.typeLandscape = original.optLong(StringDecoder.decode("", ""));
		instance.typePortrait = original.optLong(StringDecoder.decode("", ""));
		instance.cardUrl = original.optString(StringDecoder.decode("", ""));
		// cardUrl and cardData each turn the text "null", as JSONObject.NULL prints, into "",
		// which matches the value an absent key gives.
		if (JSONObject.NULL.toString().equals(instance.cardUrl)) {
			instance.cardUrl = "";
		}
		instance.cardData = original.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(instance.cardData)) {
			instance.cardData = "";
		}
		instance.cardShowTime = original.optLong(StringDecoder.decode("", ""));
		instance.cardType = original.optInt(StringDecoder.decode("", ""));
	}

	private static JSONObject writeFields(AdStyleInfo.PlayDetailInfo.DetailWebCardInfo instance, JSONObject json) {
		if (json == null) {
			json = new JSONObject();
		}
		if (instance.style != 0) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), instance.style);
		}
		// A maxTimeOut of 0 is left out. Because optLong also reads an absent key as 0, a reader
		// cannot tell omission from an explicit 0.
		if (instance.maxTimeOut != 0) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), instance.maxTimeOut);
		}
		if (instance.typeLandscape != 0) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), instance.typeLandscape);
		}
		if (instance.typePortrait != 0) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), instance.typePortrait);
		}
		if (instance.cardUrl != null && !instance.cardUrl.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), instance.cardUrl);
		}
		// Null and empty strings are both skipped, so after a round trip a null cardData comes
		// back as "".
		if (instance.cardData != null && !instance.cardData.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), instance.cardData);
		}
		if (instance.cardShowTime != 0) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), instance.cardShowTime);
		}
		if (instance.cardType != 0) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), instance.cardType);
		}
		return json;
	}
}
