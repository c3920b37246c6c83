/*
 * Reads and writes the integer count of a TachikomaCounter through a JSONObject under a key from
 * StringDecoder. The overrides cast the model and delegate to the static helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.tachikoma.model.TachikomaCounter;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class TachikomaCounterJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        TachikomaCounterJsonParser.readFields((TachikomaCounter) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return TachikomaCounterJsonParser.writeFields((TachikomaCounter) jsonModel, jSONObject);
    }

    private static void readFields(final TachikomaCounter tachikomaCounter, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // The fallback for a missing key is parsed from a second decoded string on every read. new
        // Integer throws NumberFormatException if that text is not a base-10 integer.
        tachikomaCounter.count = jSONObject.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
    }

    private static JSONObject writeFields(final TachikomaCounter tachikomaCounter, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Unlike the other converters here, count is written even when 0, because a missing key
        // would read back as the decoded default rather than 0.
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), tachikomaCounter.count);
        return jSONObject;
    }
}
