/*
 * Converts AdMatrixInfo.SplashPlayCardTKInfo, whose only field handled here is tkTimeout, to and
 * from a JSONObject through JsonConverter.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class SplashPlayCardTKInfoParser implements JsonConverter {
    @Override
    public final void parseJson17(JsonModel jsonModel, JSONObject jSONObject) {
        parseInfo((AdMatrixInfo.SplashPlayCardTKInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return buildJson((AdMatrixInfo.SplashPlayCardTKInfo) jsonModel, jSONObject);
    }

    private static void parseInfo(AdMatrixInfo.SplashPlayCardTKInfo splashPlayCardTKInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // When the key is absent or not numeric, tkTimeout takes a default parsed as an integer
        // from a decoded string, so a missing key does not mean 0.
        splashPlayCardTKInfo.tkTimeout = jSONObject.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
    }

    private static JSONObject buildJson(AdMatrixInfo.SplashPlayCardTKInfo splashPlayCardTKInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // tkTimeout is written even when it is 0. Skipping 0 would let a later read fall back to
        // the parse-time default instead of 0.
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), splashPlayCardTKInfo.tkTimeout);
        return jSONObject;
    }
}
