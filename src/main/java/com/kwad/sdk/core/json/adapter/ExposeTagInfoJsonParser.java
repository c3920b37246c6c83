/*
 * Reads and writes the one text field of an ExposeTagInfo through a JSONObject, casting the
 * generic model in parseJson and toJson before calling the private static helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ExposeTagInfoJsonParser
        implements JsonConverter {

    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        fromJson((AdStyleInfo.ExposeTagInfo) model, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return toJson((AdStyleInfo.ExposeTagInfo) model, jSONObject);
    }

    private static void fromJson(AdStyleInfo.ExposeTagInfo exposeTagInfo, 
                                 JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // A missing key gives an empty string from optString, and a JSON null gives the text
        // "null", which the next check turns into an empty string.
        exposeTagInfo.text = 
                jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(exposeTagInfo.text)) {
            exposeTagInfo.text = "";
        }
    }

    private static JSONObject toJson(AdStyleInfo.ExposeTagInfo exposeTagInfo, 
                                     JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Null and empty text are both left out, and either one reads back as an empty string.
        if (exposeTagInfo.text != null && 
                !exposeTagInfo.text.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), 
                    exposeTagInfo.text);
        }
        return jSONObject;
    }
}
