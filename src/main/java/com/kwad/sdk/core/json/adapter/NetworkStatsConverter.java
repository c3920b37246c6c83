/*
 * Serialises a NetworkStats record of 27 fields to and from a JSONObject: seventeen longs, seven
 * ints, the int result and two strings, with each key taken from StringDecoder.decode. Each field
 * maps to its own key independently of the others, so adding a field means a matching line in both
 * helpers under the same key. Parsing needs no prior state on the model and overwrites each of
 * those fields whenever the object is non-null. Writing leaves out any zero number and any null or
 * empty string.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.network.NetworkStats;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * Holds no fields, so one instance can serve any number of models.
 */
public final class NetworkStatsConverter implements JsonConverter {
	@Override
 	public final void parseJson(JsonModel model, JSONObject jsonObject) {
		parseNetworkStats((NetworkStats) model, jsonObject);
	}

	@Override
 	public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
		return toNetworkStatsJson((NetworkStats) model, jsonObject);
	}

	/**
	 * Keys absent from the object set their field to 0 or "" rather than keeping the model's
	 * earlier value, so parsing into a reused NetworkStats discards old figures.
	 */
	private static void parseNetworkStats(NetworkStats networkstats, JSONObject jsonobject)
	{
	if(jsonobject == null) return;
	// optLong also converts numeric strings and doubles, truncating so 1.9 becomes 1, and yields 0
	// for anything it cannot convert.
	networkstats.statLong1 = jsonobject.optLong((StringDecoder.decode("", "")));
	networkstats.statLong2 = jsonobject.optLong((StringDecoder.decode("", "")));
	networkstats.statLong3 = jsonobject.optLong((StringDecoder.decode("", "")));
	// statInt1 sits between the longs; each optInt here returns 0 for a missing or non-numeric
	// value.
	networkstats.statInt1 = jsonobject.optInt((StringDecoder.decode("", "")));
	networkstats.statLong4 = jsonobject.optLong((StringDecoder.decode("", "")));
	networkstats.statLong5 = jsonobject.optLong((StringDecoder.decode("", "")));
	networkstats.statLong6 = jsonobject.optLong((StringDecoder.decode("", "")));
	networkstats.statLong7 = jsonobject.optLong((StringDecoder.decode("", "")));
	networkstats.statLong8 = jsonobject.optLong((StringDecoder.decode("", "")));
	networkstats.statLong9 = jsonobject.optLong((StringDecoder.decode("", "")));
	networkstats.statLong10 = jsonobject.optLong((StringDecoder.decode("", "")));
	networkstats.statLong11 = jsonobject.optLong((StringDecoder.decode("", "")));
	networkstats.statLong12 = jsonobject.optLong((StringDecoder.decode("", "")));
	networkstats.statLong13 = jsonobject.optLong((StringDecoder.decode("", "")));
	networkstats.statLong14 = jsonobject.optLong((StringDecoder.decode("", "")));
	networkstats.statLong15 = jsonobject.optLong((StringDecoder.decode("", "")));
	networkstats.statLong16 = jsonobject.optLong((StringDecoder.decode("", "")));
	networkstats.statInt2 = jsonobject.optInt((StringDecoder.decode("", "")));
	networkstats.statString1 = jsonobject.optString((StringDecoder.decode("", "")));
	// Guards against a JSON null, which optString renders as "null"; without it the model would
	// hold that four-letter text.
	if(JSONObject.NULL.toString().equals(networkstats.statString1)) networkstats.statString1 = "";
	networkstats.statInt3 = jsonobject.optInt((StringDecoder.decode("", "")));
	// result shares the 0 default of the other ints, so after parsing a missing key and a stored 0
	// cannot be told apart.
	networkstats.result = jsonobject.optInt((StringDecoder.decode("", "")));
	networkstats.statLong17 = jsonobject.optLong((StringDecoder.decode("", "")));
	networkstats.statString2 = jsonobject.optString((StringDecoder.decode("", "")));
	if(JSONObject.NULL.toString().equals(networkstats.statString2)) networkstats.statString2 = "";
	networkstats.statInt4 = jsonobject.optInt((StringDecoder.decode("", "")));
	networkstats.statInt5 = jsonobject.optInt((StringDecoder.decode("", "")));
	networkstats.statInt6 = jsonobject.optInt((StringDecoder.decode("", "")));
	networkstats.statInt7 = jsonobject.optInt((StringDecoder.decode("", "")));
	}

	private static JSONObject toNetworkStatsJson(NetworkStats networkstats, JSONObject jsonobject) 
	{
	// A caller may pass its own object to merge these keys into it, and the same reference comes
	// back.
	if(jsonobject == null) jsonobject = new JSONObject();
	// Example: with statLong1 = 0 and statLong2 = 5, only statLong2's key is added, and parsing
	// that object back gives 0 and 5 again.
	if(networkstats.statLong1 != 0)JsonUtils.putValue(jsonobject, (StringDecoder.decode("", "")), networkstats.statLong1);
	if(networkstats.statLong2 != 0)JsonUtils.putValue(jsonobject, (StringDecoder.decode("", "")), networkstats.statLong2);
	if(networkstats.statLong3 != 0)JsonUtils.putValue(jsonobject, (StringDecoder.decode("", "")), networkstats.statLong3);
	if(networkstats.statInt1 != 0)JsonUtils.putValue(jsonobject, (StringDecoder.decode("", "")), networkstats.statInt1);
	if(networkstats.statLong4 != 0)JsonUtils.putValue(jsonobject, (StringDecoder.decode("", "")), networkstats.statLong4);
	if(networkstats.statLong5 != 0)JsonUtils.putValue(jsonobject, (StringDecoder.decode("", "")), networkstats.statLong5);
	if(networkstats.statLong6 != 0)JsonUtils.putValue(jsonobject, (StringDecoder.decode("", "")), networkstats.statLong6);
	if(networkstats.statLong7 != 0)JsonUtils.putValue(jsonobject, (StringDecoder.decode("", "")), networkstats.statLong7);
	if(networkstats.statLong8 != 0)JsonUtils.putValue(jsonobject, (StringDecoder.decode("", "")), networkstats.statLong8);
	if(networkstats.statLong9 != 0)JsonUtils.putValue(jsonobject, (StringDecoder.decode("", "")), networkstats.statLong9);
	if(networkstats.statLong10 != 0)JsonUtils.putValue(jsonobject, (StringDecoder.decode("", "")), networkstats.statLong10);
	if(networkstats.statLong11 != 0)JsonUtils.putValue(jsonobject, (StringDecoder.decode("", "")), networkstats.statLong11);
	if(networkstats.statLong12 != 0)JsonUtils.putValue(jsonobject, (StringDecoder.decode("", "")), networkstats.statLong12);
	if(networkstats.statLong13 != 0)JsonUtils.putValue(jsonobject, (StringDecoder.decode("", "")), networkstats.statLong13);
	if(networkstats.statLong14 != 0)JsonUtils.putValue(jsonobject, (StringDecoder.decode("", "")), networkstats.statLong14);
	if(networkstats.statLong15 != 0)JsonUtils.putValue(jsonobject, (StringDecoder.decode("", "")), networkstats.statLong15);
	if(networkstats.statLong16 != 0)JsonUtils.putValue(jsonobject, (StringDecoder.decode("", "")), networkstats.statLong16);
	if(networkstats.statInt2 != 0)JsonUtils.putValue(jsonobject, (StringDecoder.decode("", "")), networkstats.statInt2);
	// A null or empty string is skipped, and the parser turns its absence back into "", so null
	// does not survive the round trip.
	if(networkstats.statString1 != null && !networkstats.statString1.equals(""))JsonUtils.putValue(jsonobject, (StringDecoder.decode("", "")), networkstats.statString1);
	if(networkstats.statInt3 != 0)JsonUtils.putValue(jsonobject, (StringDecoder.decode("", "")), networkstats.statInt3);
	if(networkstats.result != 0)JsonUtils.putValue(jsonobject, (StringDecoder.decode("", "")), networkstats.result);
	if(networkstats.statLong17 != 0)JsonUtils.putValue(jsonobject, (StringDecoder.decode("", "")), networkstats.statLong17);
	if(networkstats.statString2 != null && !networkstats.statString2.equals(""))JsonUtils.putValue(jsonobject, (StringDecoder.decode("", "")), networkstats.statString2);
	if(networkstats.statInt4 != 0)JsonUtils.putValue(jsonobject, (StringDecoder.decode("", "")), networkstats.statInt4);
	if(networkstats.statInt5 != 0)JsonUtils.putValue(jsonobject, (StringDecoder.decode("", "")), networkstats.statInt5);
	if(networkstats.statInt6 != 0)JsonUtils.putValue(jsonobject, (StringDecoder.decode("", "")), networkstats.statInt6);
	if(networkstats.statInt7 != 0)JsonUtils.putValue(jsonobject, (StringDecoder.decode("", "")), networkstats.statInt7);
	return jsonobject;
	}

}
