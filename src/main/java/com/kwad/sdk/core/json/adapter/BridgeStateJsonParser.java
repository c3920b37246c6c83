/*
 * Copies one integer state between a TachikomaBridgeState and a JSONObject, under a key produced
 * at run time by StringDecoder. parseJson and toJson only cast the model and delegate to the
 * static helpers, so any other JsonModel type fails with ClassCastException.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.tachikoma.model.TachikomaBridgeState;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class BridgeStateJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        BridgeStateJsonParser.readFields((TachikomaBridgeState) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return BridgeStateJsonParser.writeFields((TachikomaBridgeState) jsonModel, jSONObject);
    }

    private static void readFields(final TachikomaBridgeState bridgeState, JSONObject jSONObject) {
        // A null source leaves the model's state untouched rather than resetting it.
        if (jSONObject == null) {
            return;
        }
        bridgeState.state = jSONObject.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject writeFields(final TachikomaBridgeState bridgeState, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Zero is left out of the output; since optInt yields 0 for a missing key, reading that
        // output back restores 0 anyway.
        if (bridgeState.state != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), bridgeState.state);
        }
        return jSONObject;
    }
}
