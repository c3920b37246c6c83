/*
 * Converts the two string fields of a CommercialExtra to and from a JSONObject, for callers that
 * see it only as a JsonModel. The public methods cast the model and delegate to the private static
 * fromJson and toJson. Reading turns both a missing key and a JSON null into an empty string.
 * Writing skips null or empty fields, so after a round trip an empty field and an absent key can't
 * be told apart.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.commercial.data.CommercialExtra;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class CommercialExtraParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        fromJson((CommercialExtra) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((CommercialExtra) jsonModel, jSONObject);
    }

    private static void fromJson(CommercialExtra commercialExtra, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        commercialExtra.name = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(commercialExtra.name)) {
            commercialExtra.name = "";
        }
        commercialExtra.content = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(commercialExtra.content)) {
            commercialExtra.content = "";
        }
    }

    /**
     * Only non-empty strings are written: for example, name a with content empty yields an object
     * holding just the name key.
     */
    private static JSONObject toJson(CommercialExtra commercialExtra, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String str = commercialExtra.name;
        if (!(str == null || str.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), commercialExtra.name);
        }
        String str2 = commercialExtra.content;
        if (!(str2 == null || str2.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), commercialExtra.content);
        }
        return jSONObject;
    }
}
