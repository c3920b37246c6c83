/*
 * Converts an AdVideoPreCacheConfig to and from a JSONObject with the same cast-and-delegate
 * pattern, reading and writing a cache size and a boolean flag under keys from StringDecoder.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdVideoPreCacheConfig;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdVideoPreCacheConfigJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseFields((AdVideoPreCacheConfig) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildJson((AdVideoPreCacheConfig) jsonModel, jsonObject);
    }

    private static void parseFields(AdVideoPreCacheConfig adVideoPreCacheConfig, JSONObject jsonObject) {
        if (jsonObject != null) {
            // A missing or non-numeric value falls back to an integer parsed from decoded text;
            // that text is parsed on every call, and Integer's constructor throws
            // NumberFormatException if it isn't a decimal integer.
            adVideoPreCacheConfig.adVideoPreCacheSize = jsonObject.optInt(
                StringDecoder.decode("", ""),
                new Integer(StringDecoder.decode("", "")).intValue());
            adVideoPreCacheConfig.continueLoadingAll =
                jsonObject.optBoolean(StringDecoder.decode("", ""));
        }
    }

    private static JSONObject buildJson(AdVideoPreCacheConfig adVideoPreCacheConfig, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // The size is written even when 0, because omitting it would make parseFields restore the
        // fallback instead of 0.
        JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""),
            adVideoPreCacheConfig.adVideoPreCacheSize);
        if (adVideoPreCacheConfig.continueLoadingAll) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""),
                adVideoPreCacheConfig.continueLoadingAll);
        }
        return jsonObject;
    }
}
