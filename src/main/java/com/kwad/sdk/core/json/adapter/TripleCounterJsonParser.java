/*
 * Reads and writes a TripleCounterInfo's three int counters, firstCount, secondCount and
 * thirdCount, each under its own decoded key. The two interface methods cast the model and
 * delegate to private static helpers. Writing returns the object it filled, which is newly made
 * when none is passed.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;
import com.kwad.sdk.utils.model.TripleCounterInfo;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class TripleCounterJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        parseTripleCounter((TripleCounterInfo) model, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return writeTripleCounter((TripleCounterInfo) model, jSONObject);
    }

    private static void parseTripleCounter(TripleCounterInfo tripleCounterInfo, JSONObject jSONObject) {
        if (jSONObject != null) {
            // Each counter is read on its own with optInt, so a missing or non-numeric key sets
            // only that counter to 0.
            tripleCounterInfo.firstCount = jSONObject.optInt(StringDecoder.decode("", ""));
            tripleCounterInfo.secondCount = jSONObject.optInt(StringDecoder.decode("", ""));
            tripleCounterInfo.thirdCount = jSONObject.optInt(StringDecoder.decode("", ""));
        }
    }

    private static JSONObject writeTripleCounter(TripleCounterInfo tripleCounterInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Counters of 0 are skipped; a model of 5, 0, 2 writes two keys and parses back to 5, 0,
        // 2.
        if (tripleCounterInfo.firstCount != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), tripleCounterInfo.firstCount);
        }
        if (tripleCounterInfo.secondCount != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), tripleCounterInfo.secondCount);
        }
        if (tripleCounterInfo.thirdCount != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), tripleCounterInfo.thirdCount);
        }
        return jSONObject;
    }
}
