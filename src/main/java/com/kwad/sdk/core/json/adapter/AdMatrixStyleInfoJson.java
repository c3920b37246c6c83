/*
 * Maps the single title string of a matrix style entry to and from a JSONObject, with the same
 * cast-and-forward pattern and the same rule of leaving out an empty title.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdMatrixStyleInfoJson implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFromJson((AdMatrixInfo.StyleInfo) jsonModel, jSONObject);
    }

    private static void readFromJson(AdMatrixInfo.StyleInfo styleInfo, JSONObject jSONObject) {
        // A null source leaves the existing title in place.
        if (jSONObject == null) {
            return;
        }
        styleInfo.title = jSONObject.optString(StringDecoder.decode("", ""));
        // Turns the text "null" that optString returns for a JSON null into an empty string.
        if (JSONObject.NULL.toString().equals(styleInfo.title)) {
            styleInfo.title = "";
        }
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeToJson((AdMatrixInfo.StyleInfo) jsonModel, jSONObject);
    }

    private static JSONObject writeToJson(AdMatrixInfo.StyleInfo styleInfo, JSONObject jSONObject) {
        // With no target, a new object is created and returned; otherwise the caller's object is
        // filled and returned.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String title = styleInfo.title;
        if (title != null && !title.equals(""))
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), styleInfo.title);
        return jSONObject;
    }
}
