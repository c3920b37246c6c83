/*
 * Moves an AdStyleInfo.PlayDetailInfo.DetailTopToolBarInfo, with two long, one int and three
 * string fields, between its model object and a JSONObject. Reading takes every field from the
 * source with opt defaults. Writing adds only the fields that are set, to the supplied object or
 * to a new one when null is passed, and returns that object.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class DetailTopToolBarInfoConverter implements JsonConverter {

	@Override
	public final void parseJson(JsonModel jsonModel, JSONObject json) {
		readFields((AdStyleInfo.PlayDetailInfo.DetailTopToolBarInfo)jsonModel, json);
	}

	@Override
	public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
		return writeFields((AdStyleInfo.PlayDetailInfo.DetailTopToolBarInfo)jsonModel, json);
	}

	private static void readFields(AdStyleInfo.PlayDetailInfo.DetailTopToolBarInfo instance, JSONObject original) {
		// With a null source the instance keeps its current values.
		if (original == null) {
			return;
		}
		instance.callButtonShowTime = original.optLong(StringDecoder.decode("", ""));
		instance.callButtonDescription = original.optString(StringDecoder.decode("", ""));
		// A string equal to "null", the text of JSONObject.NULL, becomes "" here and after the two
		// later string reads, so JSON null and a missing key give the same value.
		if (JSONObject.NULL.toString().equals(instance.callButtonDescription)) {
			instance.callButtonDescription = "";
		}
		instance.rewardIconUrl = original.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(instance.rewardIconUrl)) {
			instance.rewardIconUrl = "";
		}
		instance.rewardCallDescription = original.optString(StringDecoder.decode("", ""));
		if (JSONObject.NULL.toString().equals(instance.rewardCallDescription)) {
			instance.rewardCallDescription = "";
		}
		instance.style = original.optInt(StringDecoder.decode("", ""));
		instance.maxTimeOut = original.optLong(StringDecoder.decode("", ""));
	}

	private static JSONObject writeFields(AdStyleInfo.PlayDetailInfo.DetailTopToolBarInfo instance, JSONObject json) {
		if (json == null) {
			json = new JSONObject();
		}
		// Long and int fields are left out when 0, and strings when null or empty, so writing a
		// default instance onto an empty object leaves it empty.
		if (instance.callButtonShowTime != 0) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), instance.callButtonShowTime);
		}
		if (instance.callButtonDescription != null && !instance.callButtonDescription.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), instance.callButtonDescription);
		}
		if (instance.rewardIconUrl != null && !instance.rewardIconUrl.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), instance.rewardIconUrl);
		}
		if (instance.rewardCallDescription != null && !instance.rewardCallDescription.equals("")) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), instance.rewardCallDescription);
		}
		if (instance.style != 0) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), instance.style);
		}
		if (instance.maxTimeOut != 0) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), instance.maxTimeOut);
		}
		return json;
	}
}
