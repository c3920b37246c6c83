/*
 * Wraps another JsonModel under a result of 1. toJson writes the result, then nests the wrapped
 * model's JSON through JsonUtils.putJsonModel. parseJson is a no-op.
 */
package com.kwad.sdk.core.webview.c;

import androidx.annotation.Nullable;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class f implements JsonModel {
    public final JsonModel aGU;
    public final int result;

    public f(JsonModel jsonModel) {
        // No constructor takes a result, so every instance reports 1.
        this.result = 1;
        this.aGU = jsonModel;
    }

    @Override
    public final JSONObject toJson() {
        JSONObject jSONObject = new JSONObject();
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), this.result);
        JsonUtils.putJsonModel(jSONObject, StringDecoder.decode("", ""), this.aGU);
        return jSONObject;
    }

    @Override
    public final void parseJson(@Nullable JSONObject jSONObject) {
    }
}
