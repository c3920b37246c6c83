/*
 * Reads and writes an AdInfo.AdPreloadInfo against a JSONObject through the JsonConverter pair,
 * which casts the model and delegates to static helpers. Fields equal to their read defaults, an
 * empty preloadId or a zero preloadType, are left out when writing.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdPreloadInfoConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        fillFromJson((AdInfo.AdPreloadInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeToJson((AdInfo.AdPreloadInfo) jsonModel, jSONObject);
    }

    private static void fillFromJson(AdInfo.AdPreloadInfo adPreloadInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        adPreloadInfo.preloadId = jSONObject.optString(StringDecoder.decode("", ""));
        // optString turns a JSON null into the text "null"; comparing with
        // JSONObject.NULL.toString() maps that, and also a literal "null" string, back to an empty
        // id.
        if (JSONObject.NULL.toString().equals(adPreloadInfo.preloadId)) {
            adPreloadInfo.preloadId = "";
        }
        adPreloadInfo.preloadType = jSONObject.optInt(StringDecoder.decode("", ""));
        // preloadTips and validityPeriod use decoded fallbacks, and writeToJson emits both
        // unconditionally rather than skipping empty or zero.
        adPreloadInfo.preloadTips = jSONObject.optString(StringDecoder.decode("", ""), new String(StringDecoder.decode("", "")));
        adPreloadInfo.validityPeriod = jSONObject.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
    }

    private static JSONObject writeToJson(AdInfo.AdPreloadInfo adPreloadInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String str = adPreloadInfo.preloadId;
        // Null and empty are both skipped; reading the result back gives optString's empty result
        // for the missing key, so an empty id round-trips, while a null one comes back as empty.
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adPreloadInfo.preloadId);
        }
        if (adPreloadInfo.preloadType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adPreloadInfo.preloadType);
        }
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adPreloadInfo.preloadTips);
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adPreloadInfo.validityPeriod);
        return jSONObject;
    }
}
