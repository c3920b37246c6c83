/*
 * Immutable pair of an integer result and a string, fixed at construction and only ever
 * serialized. toJson writes both under decoded keys, and parseJson does nothing.
 */
package com.kwad.sdk.core.webview.c;

import androidx.annotation.Nullable;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class e implements JsonModel {
    private final int result;
    private final String aoI;

    public e(int i, String str) {
        this.result = i;
        this.aoI = str;
    }

    @Override
    public final JSONObject toJson() {
        JSONObject jSONObject = new JSONObject();
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), this.result);
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), this.aoI);
        return jSONObject;
    }

    /**
     * Left empty because both fields are final, so a parsed object could not change them anyway.
     */
    @Override
    public final void parseJson(@Nullable JSONObject jSONObject) {
    }
}
