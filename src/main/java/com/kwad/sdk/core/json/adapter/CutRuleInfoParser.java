/*
 * Reads and writes three integer layout measurements of AdInfo.CutRuleInfo as JSON. Missing values
 * read as 0, and zero values are left out on write, so the two directions agree.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class CutRuleInfoParser implements JsonConverter {


    @Override
    public final void parseJson(JsonModel object, JSONObject element) {
        // The cast limits this converter to AdInfo.CutRuleInfo; other models throw
        // ClassCastException.
        parseCutRuleInfo((AdInfo.CutRuleInfo) object, element);
    }

    @Override
    public final JSONObject toJson(JsonModel objectMutableLiveData, JSONObject objectSensorsTrackProperty) {
        return toCutRuleInfoJson((AdInfo.CutRuleInfo) objectMutableLiveData, objectSensorsTrackProperty);
    }

    private static void parseCutRuleInfo(AdInfo.CutRuleInfo objectCutRuleInfo, JSONObject obj) {
        // Null input leaves all three fields unchanged.
        if (obj == null) {
            return;
        }
        // optInt gives 0 for a missing or non-numeric value. A numeric string is converted, so
        // "12" reads as 12.
        objectCutRuleInfo.picHeight = obj.optInt(StringDecoder.decode("", ""));
        objectCutRuleInfo.viewTopMargin = obj.optInt(StringDecoder.decode("", ""));
        objectCutRuleInfo.safeAreaHeight = obj.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject toCutRuleInfoJson(AdInfo.CutRuleInfo object, JSONObject jsonObject) {
        // A supplied object is added to in place; a null gets a new one.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // A value of 0 is not written. For example, picHeight 0 gives no key, and parsing that
        // output yields 0 again.
        if (object.picHeight != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), object.picHeight);
        }
        if (object.viewTopMargin != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), object.viewTopMargin);
        }
        if (object.safeAreaHeight != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), object.safeAreaHeight);
        }
        return jsonObject;
    }
}
