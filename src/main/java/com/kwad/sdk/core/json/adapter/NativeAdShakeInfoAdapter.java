/*
 * Maps the acceleration int and the enableShake flag of AdInfo.NativeAdShakeInfo to and from JSON.
 * The overrides cast the model and delegate to private static helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class NativeAdShakeInfoAdapter implements JsonConverter {

    @Override
    public final void readFromJson(JsonModel jsonModel, JSONObject json) {
        readFromJson((AdInfo.NativeAdShakeInfo) jsonModel, json);
    }

    @Override
    public final JSONObject writeToJson(JsonModel jsonModel, JSONObject json) {
        return writeToJson((AdInfo.NativeAdShakeInfo) jsonModel, json);
    }

    private static void readFromJson(AdInfo.NativeAdShakeInfo nativeAdShakeInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // Absent keys read as 0 and false, and a non-numeric acceleration value also yields 0.
        nativeAdShakeInfo.acceleration = json.optInt(StringDecoder.decode("", ""));
        nativeAdShakeInfo.enableShake = json.optBoolean(StringDecoder.decode("", ""));
    }

    private static JSONObject writeToJson(AdInfo.NativeAdShakeInfo nativeAdShakeInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Defaults are omitted on write. For example, acceleration 0 with enableShake true becomes
        // one key, and reading it back gives 0 and true again.
        if (nativeAdShakeInfo.acceleration != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), nativeAdShakeInfo.acceleration);
        }
        if (nativeAdShakeInfo.enableShake) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), nativeAdShakeInfo.enableShake);
        }
        return json;
    }
}
