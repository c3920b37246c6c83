/*
 * Copies the three fields of an AdInfo.AdAggregateInfo to and from a JSONObject, with each key
 * supplied by StringDecoder.decode. parseJson and toJson only cast the model and hand off to the
 * two private static helpers. Parsing leaves the model untouched for a null object, while writing
 * skips zero and empty values, so a field left at its default reads back as that default.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdAggregateInfoConverter implements JsonConverter {
	/**
	 * The cast throws ClassCastException if a model of another type is passed in.
	 */
	@Override
 	public final void parseJson(JsonModel model, JSONObject jsonObject) {
		parseAdAggregateInfo((AdInfo.AdAggregateInfo) model, jsonObject);
	}

	@Override
 	public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
		return toAdAggregateInfoJson((AdInfo.AdAggregateInfo) model, jsonObject);
	}

	private static void parseAdAggregateInfo(AdInfo.AdAggregateInfo adaggregateinfo, JSONObject jsonobject)
	{
	if(jsonobject == null) return;
	adaggregateinfo.aggregateAdType = jsonobject.optInt((StringDecoder.decode("", "")));
	adaggregateinfo.upperTab = jsonobject.optString((StringDecoder.decode("", "")));
	// optString gives "null" for a JSON null value, so this turns it into ""; a real string "null"
	// is cleared the same way.
	if(JSONObject.NULL.toString().equals(adaggregateinfo.upperTab)) adaggregateinfo.upperTab = "";
	adaggregateinfo.hotTagUrl = jsonobject.optString((StringDecoder.decode("", "")));
	if(JSONObject.NULL.toString().equals(adaggregateinfo.hotTagUrl)) adaggregateinfo.hotTagUrl = "";
	}

	private static JSONObject toAdAggregateInfoJson(AdInfo.AdAggregateInfo adaggregateinfo, JSONObject jsonobject) 
	{
	// With a non-null argument the keys are added to the caller's object and that same object is
	// returned.
	if(jsonobject == null) jsonobject = new JSONObject();
	if(adaggregateinfo.aggregateAdType != 0)JsonUtils.putValue(jsonobject, (StringDecoder.decode("", "")), adaggregateinfo.aggregateAdType);
	if(adaggregateinfo.upperTab != null && !adaggregateinfo.upperTab.equals(""))JsonUtils.putValue(jsonobject, (StringDecoder.decode("", "")), adaggregateinfo.upperTab);
	if(adaggregateinfo.hotTagUrl != null && !adaggregateinfo.hotTagUrl.equals(""))JsonUtils.putValue(jsonobject, (StringDecoder.decode("", "")), adaggregateinfo.hotTagUrl);
	return jsonobject;
	}

}
