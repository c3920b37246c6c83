/*
 * Reads and writes the url, host, httpCode, errorMsg and errorCode of a NetworkRequestInfo through
 * a JSONObject under keys from StringDecoder.decode. Strings are normalised to "" on parse and
 * dropped on write when null or empty. The two codes default to 0 on parse and are dropped on
 * write when 0, so defaults survive a round trip, except that a null string comes back as "".
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.network.NetworkRequestInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class NetworkRequestInfoConverter implements JsonConverter {
	@Override
 	public final void parseJson(JsonModel model, JSONObject jsonObject) {
		parseNetworkRequestInfo((NetworkRequestInfo) model, jsonObject);
	}

	@Override
 	public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
		return toNetworkRequestInfoJson((NetworkRequestInfo) model, jsonObject);
	}

	private static void parseNetworkRequestInfo(NetworkRequestInfo networkrequestinfo, JSONObject jsonobject)
	{
	if(jsonobject == null) return;
	networkrequestinfo.url = jsonobject.optString((StringDecoder.decode("", "")));
	if(JSONObject.NULL.toString().equals(networkrequestinfo.url)) networkrequestinfo.url = "";
	networkrequestinfo.host = jsonobject.optString((StringDecoder.decode("", "")));
	if(JSONObject.NULL.toString().equals(networkrequestinfo.host)) networkrequestinfo.host = "";
	// The explicit 0 fallback matches the one-argument optInt: a missing key and a value that
	// cannot be read as a number both give 0.
	networkrequestinfo.httpCode = jsonobject.optInt((StringDecoder.decode("", "")), 0);
	networkrequestinfo.errorMsg = jsonobject.optString((StringDecoder.decode("", "")));
	if(JSONObject.NULL.toString().equals(networkrequestinfo.errorMsg)) networkrequestinfo.errorMsg = "";
	networkrequestinfo.errorCode = jsonobject.optInt((StringDecoder.decode("", "")), 0);
	}

	private static JSONObject toNetworkRequestInfoJson(NetworkRequestInfo networkrequestinfo, JSONObject jsonobject) 
	{
	if(jsonobject == null) jsonobject = new JSONObject();
	if(networkrequestinfo.url != null && !networkrequestinfo.url.equals(""))JsonUtils.putValue(jsonobject, (StringDecoder.decode("", "")), networkrequestinfo.url);
	if(networkrequestinfo.host != null && !networkrequestinfo.host.equals(""))JsonUtils.putValue(jsonobject, (StringDecoder.decode("", "")), networkrequestinfo.host);
	// Example: httpCode 200 is written, while httpCode 0 is left out and reads back as 0 through
	// the fallback in the parser.
	if(networkrequestinfo.httpCode != 0)JsonUtils.putValue(jsonobject, (StringDecoder.decode("", "")), networkrequestinfo.httpCode);
	if(networkrequestinfo.errorMsg != null && !networkrequestinfo.errorMsg.equals(""))JsonUtils.putValue(jsonobject, (StringDecoder.decode("", "")), networkrequestinfo.errorMsg);
	if(networkrequestinfo.errorCode != 0)JsonUtils.putValue(jsonobject, (StringDecoder.decode("", "")), networkrequestinfo.errorCode);
	return jsonobject;
	}

}
