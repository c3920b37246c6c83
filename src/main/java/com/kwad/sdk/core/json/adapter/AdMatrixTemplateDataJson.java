/*
 * Converts a matrix template data record, two long timings and a string payload, to and from a
 * JSONObject. Reading fills missing longs with zero and a missing string with an empty one.
 * Writing leaves out zeros and empty strings, so the written object holds only the fields that are
 * set.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdMatrixTemplateDataJson implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFromJson((AdMatrixInfo.TemplateData) jsonModel, jSONObject);
    }

    private static void readFromJson(AdMatrixInfo.TemplateData templateData, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // A missing or non-numeric value at either key reads as 0.
        templateData.templateShowTime = jSONObject.optLong(StringDecoder.decode("", ""));
        templateData.templateDelayTime = jSONObject.optLong(StringDecoder.decode("", ""));
        templateData.data = jSONObject.optString(StringDecoder.decode("", ""));
        // Clears the text "null" that optString returns for a JSON null.
        if (JSONObject.NULL.toString().equals(templateData.data)) {
            templateData.data = "";
        }
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeToJson((AdMatrixInfo.TemplateData) jsonModel, jSONObject);
    }

    private static JSONObject writeToJson(AdMatrixInfo.TemplateData templateData, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        long templateShowTime = templateData.templateShowTime;
        // Zero counts as unset and is not written; since optLong reads a missing key as zero,
        // parsing then writing keeps the same field values.
        if (templateShowTime != 0)
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), templateShowTime);
        long templateDelayTime = templateData.templateDelayTime;
        if (templateDelayTime != 0)
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), templateDelayTime);
        String data = templateData.data;
        if (data != null && !data.equals(""))
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), templateData.data);
        return jSONObject;
    }
}
