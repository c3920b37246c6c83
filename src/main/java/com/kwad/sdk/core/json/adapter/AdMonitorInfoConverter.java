/*
 * Maps five fields of AdMonitorInfo between the model and a JSONObject, reading and writing each
 * under a key from StringDecoder.decode. The parse path fills fields from the object or from the
 * opt defaults, and the write path mirrors it in the same key order. It omits zero and empty
 * values, except longValue3, which is always written.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.monitor.model.AdMonitorInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdMonitorInfoConverter implements JsonConverter {
	@Override
 	public final void parseJson(JsonModel model, JSONObject jsonObject) {
		parseAdMonitorInfo((AdMonitorInfo) model, jsonObject);
	}

	@Override
 	public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
		return toAdMonitorInfoJson((AdMonitorInfo) model, jsonObject);
	}

	private static void parseAdMonitorInfo(AdMonitorInfo admonitorinfo, JSONObject jsonobject)
	{
	if(jsonobject == null) return;
	admonitorinfo.strValue1 = jsonobject.optString((StringDecoder.decode("", "")));
	// A missing key gives "" from optString and a JSON null gives "null", so both end as "" here.
	if(JSONObject.NULL.toString().equals(admonitorinfo.strValue1)) admonitorinfo.strValue1 = "";
	admonitorinfo.longValue1 = jsonobject.optLong((StringDecoder.decode("", "")));
	admonitorinfo.longValue2 = jsonobject.optLong((StringDecoder.decode("", "")));
	// falls back to a non-zero default when the key is missing
	admonitorinfo.longValue3 = jsonobject.optLong((StringDecoder.decode("", "")), 
	new Long(StringDecoder.decode("", "")).longValue());
	admonitorinfo.strValue2 = jsonobject.optString((StringDecoder.decode("", "")));
	if(JSONObject.NULL.toString().equals(admonitorinfo.strValue2)) admonitorinfo.strValue2 = "";
	}

	private static JSONObject toAdMonitorInfoJson(AdMonitorInfo admonitorinfo, JSONObject jsonobject) 
	{
	if(jsonobject == null) jsonobject = new JSONObject();
	if(admonitorinfo.strValue1 != null && !admonitorinfo.strValue1.equals(""))JsonUtils.putValue(jsonobject, (StringDecoder.decode("", "")), admonitorinfo.strValue1);
	if(admonitorinfo.longValue1 != 0)JsonUtils.putValue(jsonobject, (StringDecoder.decode("", "")), admonitorinfo.longValue1);
	if(admonitorinfo.longValue2 != 0)JsonUtils.putValue(jsonobject, (StringDecoder.decode("", "")), admonitorinfo.longValue2);
	// longValue3 is written even when zero because parsing a missing key yields the decoded
	// fallback rather than 0, and writing it keeps a round trip exact. That fallback is built with
	// new Long(String), which throws NumberFormatException if the decoded text is not a number.
	JsonUtils.putValue(jsonobject, (StringDecoder.decode("", "")), admonitorinfo.longValue3);
	if(admonitorinfo.strValue2 != null && !admonitorinfo.strValue2.equals(""))JsonUtils.putValue(jsonobject, (StringDecoder.decode("", "")), admonitorinfo.strValue2);
	return jsonobject;
	}

}
