/*
 * Converts two strings and two ints of RequestParams to and from a JSONObject using keys from
 * StringDecoder.decode, with parseJson and toJson as thin casting wrappers over the private
 * helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.request.model.RequestParams;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class RequestParamsConverter implements JsonConverter {
	@Override
 	public final void parseJson(JsonModel model, JSONObject jsonObject) {
		parseRequestParams((RequestParams) model, jsonObject);
	}

	@Override
 	public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
		return toRequestParamsJson((RequestParams) model, jsonObject);
	}

	private static void parseRequestParams(RequestParams requestparams, JSONObject jsonobject)
	{
	// A null object returns at once and leaves every field as it was, unlike a non-null object
	// missing some keys, which resets those fields to "" or 0.
	if(jsonobject == null) return;
	requestparams.strParam1 = jsonobject.optString((StringDecoder.decode("", "")));
	// Converts the "null" that optString gives for a JSON null into "".
	if(JSONObject.NULL.toString().equals(requestparams.strParam1)) requestparams.strParam1 = "";
	requestparams.strParam2 = jsonobject.optString((StringDecoder.decode("", "")));
	if(JSONObject.NULL.toString().equals(requestparams.strParam2)) requestparams.strParam2 = "";
	requestparams.intParam1 = jsonobject.optInt((StringDecoder.decode("", "")), 0);
	requestparams.intParam2 = jsonobject.optInt((StringDecoder.decode("", "")), 0);
	}

	private static JSONObject toRequestParamsJson(RequestParams requestparams, JSONObject jsonobject) 
	{
	if(jsonobject == null) jsonobject = new JSONObject();
	// Example: strParam1 "" and intParam1 3 add only the intParam1 key, and parsing that output
	// restores "" and 3.
	if(requestparams.strParam1 != null && !requestparams.strParam1.equals(""))JsonUtils.putValue(jsonobject, (StringDecoder.decode("", "")), requestparams.strParam1);
	if(requestparams.strParam2 != null && !requestparams.strParam2.equals(""))JsonUtils.putValue(jsonobject, (StringDecoder.decode("", "")), requestparams.strParam2);
	if(requestparams.intParam1 != 0)JsonUtils.putValue(jsonobject, (StringDecoder.decode("", "")), requestparams.intParam1);
	if(requestparams.intParam2 != 0)JsonUtils.putValue(jsonobject, (StringDecoder.decode("", "")), requestparams.intParam2);
	return jsonobject;
	}

}
