/*
 * Holds three string fields that parseJson fills from a JSONObject and toJson writes back out.
 * Both directions use keys obtained from StringDecoder.decode.
 */
package com.kwad.sdk.core.webview.c;

import androidx.annotation.Nullable;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class b implements JsonModel {
    public String data;
    public String aGS;
    public String aGT;

    @Override
    public final void parseJson(@Nullable JSONObject jSONObject) {
        // A null object leaves all three fields unchanged. A present object sets any missing key's
        // field to an empty string, because optString returns "" for absent keys.
        if (jSONObject == null) {
            return;
        }
        this.aGS = jSONObject.optString(StringDecoder.decode("", ""));
        this.data = jSONObject.optString(StringDecoder.decode("", ""));
        this.aGT = jSONObject.optString(StringDecoder.decode("", ""));
    }

    @Override
    public final JSONObject toJson() {
        JSONObject jSONObject = new JSONObject();
        // Fields are written in the same order parseJson reads them: aGS, data, aGT.
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), this.aGS);
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), this.data);
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), this.aGT);
        return jSONObject;
    }
}
