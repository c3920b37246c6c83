/*
 * Converts HttpDnsInfo.IpInfo, an ip string and an int weight, to and from JSON through the
 * JsonConverter interface. The public methods cast the model and delegate to private static
 * helpers that read with org.json opt getters and write through JsonUtils.putValue.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.HttpDnsInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class HttpDnsIpInfoConverter implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseJson((HttpDnsInfo.IpInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((HttpDnsInfo.IpInfo) jsonModel, jSONObject);
    }

    private static void parseJson(HttpDnsInfo.IpInfo ipInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        ipInfo.ip = jSONObject.optString(StringDecoder.decode("", ""));
        // optString turns a JSON null into the text "null"; this maps it back to an empty string,
        // and a literal "null" value is caught the same way.
        if (JSONObject.NULL.toString().equals(ipInfo.ip)) {
            ipInfo.ip = "";
        }
        ipInfo.weight = jSONObject.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject toJson(HttpDnsInfo.IpInfo ipInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String str = ipInfo.ip;
        // A null or empty ip and a zero weight are omitted, matching what parseJson falls back to
        // when a key is absent.
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), ipInfo.ip);
        }
        int i = ipInfo.weight;
        if (i != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), i);
        }
        return jSONObject;
    }
}
