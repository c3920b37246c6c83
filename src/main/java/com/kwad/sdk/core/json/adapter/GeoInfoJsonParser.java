/*
 * Converts KGeoInfo between its fields and a JSONObject: latitude and longitude as doubles, range
 * and rate as ints. Parsing overwrites all four fields from the given object. Writing emits only
 * non-zero fields into the supplied or a new object and returns it.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.kgeo.KGeoInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class GeoInfoJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        parseGeoInfo((KGeoInfo) model, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return writeGeoInfo((KGeoInfo) model, jSONObject);
    }

    private static void parseGeoInfo(KGeoInfo kGeoInfo, JSONObject jSONObject) {
        if (jSONObject != null) {
            // A missing latitude or longitude becomes NaN through optDouble, while a missing range
            // or rate becomes 0 through optInt.
            kGeoInfo.latitude = jSONObject.optDouble(StringDecoder.decode("", ""));
            kGeoInfo.longitude = jSONObject.optDouble(StringDecoder.decode("", ""));
            kGeoInfo.range = jSONObject.optInt(StringDecoder.decode("", ""));
            kGeoInfo.rate = jSONObject.optInt(StringDecoder.decode("", ""));
        }
    }

    private static JSONObject writeGeoInfo(KGeoInfo kGeoInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (kGeoInfo.latitude != 0.0d) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), kGeoInfo.latitude);
        }
        if (kGeoInfo.longitude != 0.0d) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), kGeoInfo.longitude);
        }
        // Each int is written only when non-zero; a range of 0 or a rate of 0 is left out and
        // reads back as 0.
        if (kGeoInfo.range != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), kGeoInfo.range);
        }
        if (kGeoInfo.rate != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), kGeoInfo.rate);
        }
        return jSONObject;
    }
}
