// Stand-in for the ad SDK's JSON model base (obfuscated core.response.a.a): parses and writes through registered converters.
package com.kwad.sdk.core.response.base;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.json.JsonConverterRegistry;
import com.kwad.sdk.service.ServiceProvider;

import java.io.Serializable;

import org.json.JSONObject;

public abstract class BaseJsonParse implements JsonModel, Serializable {
    @Override
    public void parseJson(JSONObject json) {
        if (json == null) {
            return;
        }
        for (JsonConverter converter : JsonConverterRegistry.of(getClass())) {
            try {
                converter.parseJson(this, json);
            } catch (RuntimeException e) {
                // a converter that fails part way keeps the fields it read; the failure is reported
                ServiceProvider.reportSdkCaughtException(e);
            }
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        for (JsonConverter converter : JsonConverterRegistry.of(getClass())) {
            converter.toJson(this, json);
        }
        return json;
    }
}
