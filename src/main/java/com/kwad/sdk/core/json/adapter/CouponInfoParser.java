/*
 * Moves nine display and timing strings between a JSON object and a CouponInfo model. parseJson
 * reads each string under its own decoded key and turns JSON nulls into empty strings. toJson
 * writes back only the strings that are non-null and non-empty. Because of that pairing, a missing
 * key, a JSON null and an empty string all come out as "" after a parse. The class holds no state,
 * and both directions go through static helpers after a cast from JsonModel.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.CouponInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class CouponInfoParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel object, JSONObject element) {
        // A JsonModel that is not a CouponInfo fails the cast with ClassCastException.
        parseCouponInfo((CouponInfo) object, element);
    }

    @Override
    public final JSONObject toJson(JsonModel objectMutableLiveData, JSONObject objectSensorsTrackProperty) {
        return toCouponInfoJson((CouponInfo) objectMutableLiveData, objectSensorsTrackProperty);
    }

    private static void parseCouponInfo(CouponInfo objectCouponInfo, JSONObject obj) {
        // Null input returns without changes, so every field keeps its current value, which may be
        // null if it was never set.
        if (obj == null) {
            return;
        }
        // optString defaults to "" for a missing key, so displayName is never null after a
        // non-null parse.
        objectCouponInfo.displayName = obj.optString(StringDecoder.decode("", ""));
        // The text "null" is what optString returns for a JSON null. Mapping it to "" keeps it
        // from showing up as literal text, and the same check repeats for each of the nine fields.
        if (JSONObject.NULL.toString().equals(objectCouponInfo.displayName)) {
            objectCouponInfo.displayName = "";
        }
        objectCouponInfo.displayTitle = obj.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(objectCouponInfo.displayTitle)) {
            objectCouponInfo.displayTitle = "";
        }
        objectCouponInfo.displayValue = obj.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(objectCouponInfo.displayValue)) {
            objectCouponInfo.displayValue = "";
        }
        objectCouponInfo.displayBase = obj.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(objectCouponInfo.displayBase)) {
            objectCouponInfo.displayBase = "";
        }
        objectCouponInfo.displayType = obj.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(objectCouponInfo.displayType)) {
            objectCouponInfo.displayType = "";
        }
        objectCouponInfo.displayActionWords = obj.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(objectCouponInfo.displayActionWords)) {
            objectCouponInfo.displayActionWords = "";
        }
        objectCouponInfo.displayDiscount = obj.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(objectCouponInfo.displayDiscount)) {
            objectCouponInfo.displayDiscount = "";
        }
        // The fetch times are kept as raw strings. No date parsing or range check is done here, so
        // any text, even malformed, is stored as given.
        objectCouponInfo.startFetchTime = obj.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(objectCouponInfo.startFetchTime)) {
            objectCouponInfo.startFetchTime = "";
        }
        objectCouponInfo.endFetchTime = obj.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(objectCouponInfo.endFetchTime)) {
            objectCouponInfo.endFetchTime = "";
        }
    }

    private static JSONObject toCouponInfoJson(CouponInfo objectCouponInfo, JSONObject jsonObject) {
        // When the caller passes an object, the fields are merged into it and it is returned;
        // otherwise a fresh object is made.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Null and empty are both skipped. For example, displayName "" writes no key, and parsing
        // the result yields "" again, so the round trip holds.
        if (objectCouponInfo.displayName != null && !objectCouponInfo.displayName.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), objectCouponInfo.displayName);
        }
        if (objectCouponInfo.displayTitle != null && !objectCouponInfo.displayTitle.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), objectCouponInfo.displayTitle);
        }
        if (objectCouponInfo.displayValue != null && !objectCouponInfo.displayValue.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), objectCouponInfo.displayValue);
        }
        if (objectCouponInfo.displayBase != null && !objectCouponInfo.displayBase.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), objectCouponInfo.displayBase);
        }
        if (objectCouponInfo.displayType != null && !objectCouponInfo.displayType.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), objectCouponInfo.displayType);
        }
        if (objectCouponInfo.displayActionWords != null && !objectCouponInfo.displayActionWords.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), objectCouponInfo.displayActionWords);
        }
        if (objectCouponInfo.displayDiscount != null && !objectCouponInfo.displayDiscount.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), objectCouponInfo.displayDiscount);
        }
        if (objectCouponInfo.startFetchTime != null && !objectCouponInfo.startFetchTime.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), objectCouponInfo.startFetchTime);
        }
        if (objectCouponInfo.endFetchTime != null && !objectCouponInfo.endFetchTime.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), objectCouponInfo.endFetchTime);
        }
        // An all-empty CouponInfo returns the object with nothing added.
        return jsonObject;
    }
}
