/*
 * Converts TachikomaInfo's value and flag fields to and from a JSONObject through JsonConverter:
 * parseJson17 reads them with optInt and optBoolean, and toJson writes them back.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.tachikoma.model.TachikomaInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class TachikomaInfoParser implements JsonConverter {
    @Override
    public final void parseJson17(JsonModel jsonModel, JSONObject jSONObject) {
        parseInfo((TachikomaInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return buildJson((TachikomaInfo) jsonModel, jSONObject);
    }

    /**
     * A null source leaves both fields unchanged; otherwise an absent key sets value to 0 or flag
     * to false.
     */
    private static void parseInfo(TachikomaInfo tachikomaInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        tachikomaInfo.value = jSONObject.optInt(StringDecoder.decode("", ""));
        tachikomaInfo.flag = jSONObject.optBoolean(StringDecoder.decode("", ""));
    }

    private static JSONObject buildJson(TachikomaInfo tachikomaInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // 0 and false are omitted because parseInfo assigns exactly those values for missing keys,
        // so nothing is lost on a round trip. For example, value 7 with flag false writes only the
        // value key.
        int i = tachikomaInfo.value;
        if (i != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), i);
        }
        boolean z = tachikomaInfo.flag;
        if (z) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), z);
        }
        return jSONObject;
    }
}
