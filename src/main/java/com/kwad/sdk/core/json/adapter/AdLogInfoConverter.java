/*
 * Copies the four fields of an AdLogConfig to and from a JSONObject, with every key produced at
 * runtime by StringDecoder.decode. The JsonConverter entry points only cast the model and hand it
 * to the private static fill and write helpers, so passing any other JsonModel type fails with a
 * ClassCastException.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.adlog.retry.AdLogConfig;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdLogInfoConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        fillFromJson((AdLogConfig) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeToJson((AdLogConfig) jsonModel, jSONObject);
    }

    private static void fillFromJson(AdLogConfig adLogConfig, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optBoolean with no fallback gives false when the key is absent or not a boolean, which
        // matches the writer leaving the key out while enabled is false.
        adLogConfig.enabled = jSONObject.optBoolean(StringDecoder.decode("", ""));
        // Each fallback is parsed from a decoded string with new Integer or new Long, so it is
        // built on every call, even when the key is present.
        adLogConfig.retryCount = jSONObject.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
        adLogConfig.retryInterval = jSONObject.optLong(StringDecoder.decode("", ""), new Long(StringDecoder.decode("", "")).longValue());
        adLogConfig.maxRetryTimes = jSONObject.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
    }

    private static JSONObject writeToJson(AdLogConfig adLogConfig, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Only true is written; on reading, a missing key yields false, so the value survives a
        // round trip.
        if (adLogConfig.enabled) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adLogConfig.enabled);
        }
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adLogConfig.retryCount);
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adLogConfig.retryInterval);
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adLogConfig.maxRetryTimes);
        return jSONObject;
    }
}
