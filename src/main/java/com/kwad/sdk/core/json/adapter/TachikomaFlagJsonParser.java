/*
 * Carries a TachikomaFlag's boolean enabled and integer value to and from a JSONObject under keys
 * from StringDecoder. parseJson and toJson cast the model and delegate to the static helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.tachikoma.handler.FlagHandler.TachikomaFlag;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class TachikomaFlagJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        TachikomaFlagJsonParser.readFields((TachikomaFlag) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return TachikomaFlagJsonParser.writeFields((TachikomaFlag) jsonModel, jSONObject);
    }

    private static void readFields(final TachikomaFlag tachikomaFlag, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // Missing keys read as false and 0, the same values writeFields leaves out.
        tachikomaFlag.enabled = jSONObject.optBoolean(StringDecoder.decode("", ""));
        tachikomaFlag.value = jSONObject.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject writeFields(final TachikomaFlag tachikomaFlag, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Only true is written. With enabled false and value 3, the output holds just the value
        // key, and parsing it gives false and 3 back.
        if (tachikomaFlag.enabled) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), tachikomaFlag.enabled);
        }
        if (tachikomaFlag.value != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), tachikomaFlag.value);
        }
        return jSONObject;
    }
}
