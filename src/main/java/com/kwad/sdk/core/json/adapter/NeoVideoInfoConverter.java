/*
 * Converts an AdMatrixInfo.NeoVideoInfo, whose only handled field is a nested
 * AdMatrixInfo.AdInteractionInfo, by delegating the nested object's parsing to that object's own
 * parseJson and its writing to JsonUtils.putObject.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class NeoVideoInfoConverter implements JsonConverter {
	@Override
 	public final void parseJson(JsonModel model, JSONObject jsonObject) {
		parseNeoVideoInfo((AdMatrixInfo.NeoVideoInfo) model, jsonObject);
	}

	@Override
 	public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
		return toNeoVideoInfoJson((AdMatrixInfo.NeoVideoInfo) model, jsonObject);
	}

	private static void parseNeoVideoInfo(AdMatrixInfo.NeoVideoInfo neovideoinfo, JSONObject jsonobject) 
	{
	if(jsonobject == null) return;
	// A fresh instance replaces any existing interactionInfo on every non-null parse, and
	// optJSONObject hands it null when the key is missing or does not hold an object.
	neovideoinfo.interactionInfo = new AdMatrixInfo.AdInteractionInfo();
	neovideoinfo.interactionInfo.parseJson(jsonobject.optJSONObject((StringDecoder.decode("", ""))));
	}

	private static JSONObject toNeoVideoInfoJson(AdMatrixInfo.NeoVideoInfo neovideoinfo, JSONObject jsonobject) 
	{
	if(jsonobject == null) jsonobject = new JSONObject();
	JsonUtils.putObject(jsonobject, (StringDecoder.decode("", "")), neovideoinfo.interactionInfo);
	return jsonobject;
	}

}
