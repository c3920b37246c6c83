/*
 * Reads and writes the key and value strings of a CommercialPair as a JSONObject, behind the
 * JsonConverter interface, whose methods just cast to CommercialPair and delegate. fromJson does
 * nothing for a null object, and it stores an empty string for a missing key or a JSON null.
 * toJson adds only non-null, non-empty strings to the given object, or to a new one when that is
 * null, and returns it.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.commercial.data.CommercialPair;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class CommercialPairParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        fromJson((CommercialPair) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((CommercialPair) jsonModel, jSONObject);
    }

    private static void fromJson(CommercialPair commercialPair, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // Fields keep their old values only when the whole object is null; if just one key is
        // absent, that field is overwritten with an empty string.
        commercialPair.key = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(commercialPair.key)) {
            commercialPair.key = "";
        }
        commercialPair.value = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(commercialPair.value)) {
            commercialPair.value = "";
        }
    }

    private static JSONObject toJson(CommercialPair commercialPair, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String str = commercialPair.key;
        if (!(str == null || str.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), commercialPair.key);
        }
        String str2 = commercialPair.value;
        if (!(str2 == null || str2.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), commercialPair.value);
        }
        return jSONObject;
    }
}
