/*
 * Converts a TemplateInfo's single templateId string to and from JSON. The JsonConverter methods
 * cast the generic model and delegate to static overloads.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.tachikoma.data.TemplateInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class TemplateJsonParser implements JsonConverter {
    private static void parseJson(TemplateInfo templateInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        templateInfo.templateId = json.optString(StringDecoder.decode("", ""));
        // optString yields "null" for a JSON null value; that text, like a missing key, leaves
        // templateId empty.
        if (JSONObject.NULL.toString().equals(templateInfo.templateId)) {
            templateInfo.templateId = "";
        }
    }

    private static JSONObject toJson(TemplateInfo templateInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Null and empty ids are both omitted, so either one parses back as an empty string.
        if (templateInfo.templateId != null && !templateInfo.templateId.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), templateInfo.templateId);
        }
        return json;
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        // Passing a JsonModel that is not a TemplateInfo throws ClassCastException at this cast.
        parseJson((TemplateInfo) jsonModel, json);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((TemplateInfo) jsonModel, json);
    }
}
