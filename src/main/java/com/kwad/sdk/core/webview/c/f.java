package com.kwad.sdk.core.webview.c;

import androidx.annotation.Nullable;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.utils.v;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class f implements b_2 {
    public final b_2 aGU;
    public final int result;

    public f(b_2 jsonModel) {
        this.result = 1;
        this.aGU = jsonModel;
    }

    @Override
    public final JSONObject toJson() {
        JSONObject jSONObject = new JSONObject();
        v.putValue(jSONObject, StringDecoder.decode("", ""), this.result);
        v.a(jSONObject, StringDecoder.decode("", ""), this.aGU);
        return jSONObject;
    }

    @Override
    public final void parseJson(@Nullable JSONObject jSONObject) {
    }
}
