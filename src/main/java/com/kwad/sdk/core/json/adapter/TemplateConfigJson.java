/*
 * Converts a template config made of three string fields to and from a JSONObject. Parsing takes
 * each field with optString and swaps the "null" text for an empty string. Writing skips any field
 * that is null or empty. TemplateConfigMapJson builds two nested objects of this type and calls
 * parseJson on each.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.TemplateConfig;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class TemplateConfigJson implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFromJson((TemplateConfig) jsonModel, jSONObject);
    }

    private static void readFromJson(TemplateConfig templateConfig, JSONObject jSONObject) {
        // A null source returns at once, and the fields keep their prior values.
        if (jSONObject == null) {
            return;
        }
        templateConfig.h5Url = jSONObject.optString(StringDecoder.decode("", ""));
        // Turns the "null" text that optString returns for a JSON null into an empty string, as is
        // done for the other two fields.
        if (JSONObject.NULL.toString().equals(templateConfig.h5Url)) {
            templateConfig.h5Url = "";
        }
        templateConfig.h5Version = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(templateConfig.h5Version)) {
            templateConfig.h5Version = "";
        }
        templateConfig.h5Checksum = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(templateConfig.h5Checksum)) {
            templateConfig.h5Checksum = "";
        }
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeToJson((TemplateConfig) jsonModel, jSONObject);
    }

    private static JSONObject writeToJson(TemplateConfig templateConfig, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String h5Url = templateConfig.h5Url;
        // A field is written only when it is non-null and non-empty, so a config parsed from an
        // object missing all three keys writes nothing.
        if (h5Url != null && !h5Url.equals(""))
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), templateConfig.h5Url);
        String h5Version = templateConfig.h5Version;
        if (h5Version != null && !h5Version.equals(""))
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), templateConfig.h5Version);
        String h5Checksum = templateConfig.h5Checksum;
        if (h5Checksum != null && !h5Checksum.equals(""))
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), templateConfig.h5Checksum);
        return jSONObject;
    }
}
