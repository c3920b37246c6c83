/*
 * Copies the two numeric fields of an AdMatrixInfo.ActionBarInfoNew between the model and a
 * JSONObject, in both directions. parseJson and toJson only cast the model and pass it to the
 * private static helpers, so any other JsonModel type throws ClassCastException.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ActionBarInfoNewConverter implements JsonConverter {

	@Override
	public final void parseJson(JsonModel jsonModel, JSONObject json) {
		readFields((AdMatrixInfo.ActionBarInfoNew)jsonModel, json);
	}

	@Override
	public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
		return writeFields((AdMatrixInfo.ActionBarInfoNew)jsonModel, json);
	}

	private static void readFields(AdMatrixInfo.ActionBarInfoNew instance, JSONObject original) {
		if (original == null) {
			return;
		}
		// optLong and optInt yield 0 for an absent key, so a missing field reads back as 0.
		instance.maxTimeOut = original.optLong(StringDecoder.decode("", ""));
		instance.cardType = original.optInt(StringDecoder.decode("", ""));
	}

	private static JSONObject writeFields(AdMatrixInfo.ActionBarInfoNew instance, JSONObject json) {
		if (json == null) {
			json = new JSONObject();
		}
		// A zero value is left out of the output, and reading that output again gives 0 through
		// the opt defaults, so the round trip keeps the value.
		if (instance.maxTimeOut != 0) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), instance.maxTimeOut);
		}
		if (instance.cardType != 0) {
			JsonUtils.putValue(json, StringDecoder.decode("", ""), instance.cardType);
		}
		return json;
	}
}
