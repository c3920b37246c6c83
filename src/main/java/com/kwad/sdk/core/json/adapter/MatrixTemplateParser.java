/*
 * Reads and writes the template id and render type of an AdMatrixInfo.BaseMatrixTemplate through
 * the JsonConverter interface, casting the model first, so other model types fail with a
 * ClassCastException.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class MatrixTemplateParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseMatrixTemplate((AdMatrixInfo.BaseMatrixTemplate) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return buildMatrixTemplateJson((AdMatrixInfo.BaseMatrixTemplate) jsonModel, json);
    }

    /**
     * A null object leaves both fields unchanged; a missing render type reads as 0 and a missing
     * id as an empty string.
     */
    private static void parseMatrixTemplate(AdMatrixInfo.BaseMatrixTemplate baseMatrixTemplate, JSONObject json) {
        if (json != null) {
            baseMatrixTemplate.templateId = json.optString(StringDecoder.decode("", ""));
            // optString yields the text "null" for JSON nulls; such values are stored as empty
            if (JSONObject.NULL.toString().equals(baseMatrixTemplate.templateId)) {
                baseMatrixTemplate.templateId = "";
            }
            baseMatrixTemplate.renderType = json.optInt(StringDecoder.decode("", ""));
        }
    }

    /**
     * Reuses and returns the given object, or a new one when it is null. An empty id or a zero
     * render type is left out, so parsing the output gives back the same values.
     */
    private static JSONObject buildMatrixTemplateJson(AdMatrixInfo.BaseMatrixTemplate baseMatrixTemplate, JSONObject json) {
        JSONObject target = json == null ? new JSONObject() : json;
        if (baseMatrixTemplate.templateId != null && !baseMatrixTemplate.templateId.equals("")) {
            JsonUtils.putValue(target, StringDecoder.decode("", ""), baseMatrixTemplate.templateId);
        }
        if (baseMatrixTemplate.renderType != 0) {
            JsonUtils.putValue(target, StringDecoder.decode("", ""), baseMatrixTemplate.renderType);
        }
        return target;
    }
}
