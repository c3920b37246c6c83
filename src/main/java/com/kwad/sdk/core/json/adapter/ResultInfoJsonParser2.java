/*
 * Converts an AdLogReporter.ResultInfo's int code and string message to and from a JSONObject.
 * parseJson and toJson cast the model before handing off to private static helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ResultInfoJsonParser2
        implements JsonConverter {

    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        fromJson((AdLogReporter.ResultInfo) model, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return toJson((AdLogReporter.ResultInfo) model, jSONObject);
    }

    private static void fromJson(AdLogReporter.ResultInfo resultInfo, 
                                 JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optInt falls back to 0 for a missing or non-numeric code, which matches the value toJson
        // leaves out.
        resultInfo.code = 
                jSONObject.optInt(StringDecoder.decode("", ""));
        resultInfo.msg = 
                jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(resultInfo.msg)) {
            resultInfo.msg = "";
        }
    }

    /**
     * Fills and returns the given object, or a new one if null. Code 0 and a null or empty msg are
     * skipped. For instance, code 0 with msg "ok" yields only the message key, and parsing that
     * restores code 0.
     */
    private static JSONObject toJson(AdLogReporter.ResultInfo resultInfo, 
                                     JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (resultInfo.code != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), 
                    resultInfo.code);
        }
        if (resultInfo.msg != null && 
                !resultInfo.msg.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), 
                    resultInfo.msg);
        }
        return jSONObject;
    }
}
