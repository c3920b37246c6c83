/*
 * Converts a CrashInfo model to and from JSON: three string lists and a double ratio. parseJson
 * rebuilds each list from a JSON array under its decoded key. It reads ratio with a fallback value
 * parsed from a decoded string. toJson writes all four fields back every time, with no skip for
 * empty or zero values.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.crash.CrashInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class CrashInfoParser implements JsonConverter {


    @Override
    public final void parseJson(JsonModel object, JSONObject element) {
        // Anything other than a CrashInfo throws ClassCastException at this cast.
        parseCrashInfo((CrashInfo) object, element);
    }

    @Override
    public final JSONObject toJson(JsonModel objectMutableLiveData, JSONObject objectSensorsTrackProperty) {
        return toCrashInfoJson((CrashInfo) objectMutableLiveData, objectSensorsTrackProperty);
    }

    private static void parseCrashInfo(CrashInfo objectCrashInfo, JSONObject obj) {
        if (obj == null) {
            return;
        }
        // Each list is replaced by a new empty ArrayList before reading. A missing array therefore
        // gives an empty list, not null, and old entries never carry over.
        objectCrashInfo.tags = new ArrayList<>();
        JSONArray tagArray = obj.optJSONArray(StringDecoder.decode("", ""));
        if (tagArray != null) {
            for (int i = 0; i < tagArray.length(); i++) {
                // Each element is cast to String. A number or JSON null in the array throws
                // ClassCastException, which stops the parse partway through.
                objectCrashInfo.tags.add((String) tagArray.opt(i));
            }
        }
        objectCrashInfo.keys = new ArrayList<>();
        JSONArray keyArray = obj.optJSONArray(StringDecoder.decode("", ""));
        if (keyArray != null) {
            for (int i = 0; i < keyArray.length(); i++) {
                objectCrashInfo.keys.add((String) keyArray.opt(i));
            }
        }
        objectCrashInfo.values = new ArrayList<>();
        JSONArray valueArray = obj.optJSONArray(StringDecoder.decode("", ""));
        if (valueArray != null) {
            for (int i = 0; i < valueArray.length(); i++) {
                objectCrashInfo.values.add((String) valueArray.opt(i));
            }
        }
        // The fallback value is parsed from an encoded string.
        objectCrashInfo.ratio = obj.optDouble(StringDecoder.decode("", ""),
                new Double(StringDecoder.decode("", "")).doubleValue());
    }

    private static JSONObject toCrashInfoJson(CrashInfo objectCrashInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Unlike the other converters, the fields are written even when a list is empty or ratio
        // is 0.
        JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), objectCrashInfo.tags);
        JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), objectCrashInfo.keys);
        JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), objectCrashInfo.values);
        JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), objectCrashInfo.ratio);
        return jsonObject;
    }
}
