/*
 * Maps three icon URL strings of AdMatrixInfo.CycleAggregateInfo to and from JSON. Parsing stores
 * each string, with JSON null or absence becoming an empty string. Writing includes only non-empty
 * values, so an empty string survives a round trip as absence. No URL format is checked in either
 * direction.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class CycleAggregateInfoParser implements JsonConverter {


    @Override
    public final void parseJson(JsonModel sdkResousObjectres, JSONObject element) {
        // The cast throws ClassCastException for any other model type.
        parseCycleAggregateInfo((AdMatrixInfo.CycleAggregateInfo) sdkResousObjectres, element);
    }

    @Override
    public final JSONObject toJson(JsonModel objectMutableLiveData, JSONObject objectSensorsTrackProperty) {
        return toCycleAggregateInfoJson((AdMatrixInfo.CycleAggregateInfo) objectMutableLiveData, objectSensorsTrackProperty);
    }

    private static void parseCycleAggregateInfo(AdMatrixInfo.CycleAggregateInfo object, JSONObject sDKResourceobj) {
        // With a null JSON object, the existing URLs are kept as they are.
        if (sDKResourceobj == null) {
            return;
        }
        object.cutIconUrl = sDKResourceobj.optString(StringDecoder.decode("", ""));
        // optString renders a JSON null as "null". Resetting it to "" keeps that text from being
        // used as a URL, and the check repeats for each URL.
        if (JSONObject.NULL.toString().equals(object.cutIconUrl)) {
            object.cutIconUrl = "";
        }
        object.refreshIconUrl = sDKResourceobj.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(object.refreshIconUrl)) {
            object.refreshIconUrl = "";
        }
        object.convertIconUrl = sDKResourceobj.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(object.convertIconUrl)) {
            object.convertIconUrl = "";
        }
    }

    private static JSONObject toCycleAggregateInfoJson(AdMatrixInfo.CycleAggregateInfo info, JSONObject jsonObject) {
        JSONObject result;
        // The assignment and null test are done in one step: result is the caller's object if
        // given, or else a new JSONObject.
        if ((result = jsonObject) == null) {
            result = new JSONObject();
        }

        // Null or empty URLs are left out. If all three are empty, the returned object gains no
        // keys.
        if (info.cutIconUrl != null && !info.cutIconUrl.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), info.cutIconUrl);
        }

        if (info.refreshIconUrl != null && !info.refreshIconUrl.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), info.refreshIconUrl);
        }

        if (info.convertIconUrl != null && !info.convertIconUrl.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode("", ""), info.convertIconUrl);
        }
        return result;
    }
}
