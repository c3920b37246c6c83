/*
 * Moves an ad task record, three ints and one long, between its fields and a JSONObject. Parsing
 * returns early on a null source and otherwise overwrites every field, using zero for a missing or
 * non-numeric key. Writing puts only non-zero fields, into the caller's object when one is given
 * or into a new one.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.request.model.AdTaskInfo;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdRequestInfoJson implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFromJson((AdTaskInfo) jsonModel, jSONObject);
    }

    private static void readFromJson(AdTaskInfo taskInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        taskInfo.adStyle = jSONObject.optInt(StringDecoder.decode("", ""));
        taskInfo.taskType = jSONObject.optInt(StringDecoder.decode("", ""));
        taskInfo.count = jSONObject.optInt(StringDecoder.decode("", ""));
        // Read with optLong, so values beyond the int range keep all their digits.
        taskInfo.longValue = jSONObject.optLong(StringDecoder.decode("", ""));
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeToJson((AdTaskInfo) jsonModel, jSONObject);
    }

    private static JSONObject writeToJson(AdTaskInfo taskInfo, JSONObject jSONObject) {
        // A null target is replaced by a fresh object.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        int adStyle = taskInfo.adStyle;
        if (adStyle != 0)
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adStyle);
        int taskType = taskInfo.taskType;
        if (taskType != 0)
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), taskType);
        int count = taskInfo.count;
        if (count != 0)
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), count);
        long longValue = taskInfo.longValue;
        // As with the int fields, a zero long is left out, and parsing turns the missing key back
        // into zero.
        if (longValue != 0L)
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), longValue);
        return jSONObject;
    }
}
