package com.kwad.sdk.core.webview.c;

import androidx.annotation.Nullable;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.utils.v;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class e implements b_2 {
    private final int result;
    private final String aoI;

    public e(int i, String str) {
        this.result = i;
        this.aoI = str;
    }

    @Override
    public final JSONObject toJson() {
        JSONObject jSONObject = new JSONObject();
        v.putValue(jSONObject, StringDecoder.decode("", ""), this.result);
        v.putValue(jSONObject, StringDecoder.decode("", ""), this.aoI);
        return jSONObject;
    }

    @Override
    public final void parseJson(@Nullable JSONObject jSONObject) {
    }
}
