/*
 * Maps an AdCommercialInfo to and from a JSONObject field by field, for callers that hold it only
 * as a generic JsonModel through the JsonConverter interface. parseJson and toJson just cast the
 * model and hand off to the private static fromJson and toJson, so passing any other JsonModel
 * type fails with ClassCastException. fromJson fills three strings, two booleans and one int, and
 * missing keys fall back to the optX defaults. toJson writes back only values that differ from
 * those defaults, so a parse followed by a write drops empty, false and zero fields.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.commercial.adinfo.AdCommercialInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdCommercialInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        fromJson((AdCommercialInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((AdCommercialInfo) jsonModel, jSONObject);
    }

    /**
     * A null object leaves every field of the model as it was instead of resetting it.
     */
    private static void fromJson(AdCommercialInfo adCommercialInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        adCommercialInfo.label = jSONObject.optString(StringDecoder.decode("", ""));
        // optString yields the text null for a JSON null entry, so this check maps that, and a
        // genuine string null, to an empty string.
        if (JSONObject.NULL.toString().equals(adCommercialInfo.label)) {
            adCommercialInfo.label = "";
        }
        adCommercialInfo.enabled = jSONObject.optBoolean(StringDecoder.decode("", ""));
        adCommercialInfo.adNum = jSONObject.optInt(StringDecoder.decode("", ""));
        adCommercialInfo.active = jSONObject.optBoolean(StringDecoder.decode("", ""));
        adCommercialInfo.detail = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adCommercialInfo.detail)) {
            adCommercialInfo.detail = "";
        }
        adCommercialInfo.adSource = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(adCommercialInfo.adSource)) {
            adCommercialInfo.adSource = "";
        }
    }

    /**
     * With no target object a new one is created; otherwise keys are added to the caller's object
     * and that same object is returned.
     */
    private static JSONObject toJson(AdCommercialInfo adCommercialInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String str = adCommercialInfo.label;
        if (!(str == null || str.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adCommercialInfo.label);
        }
        if (adCommercialInfo.enabled) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adCommercialInfo.enabled);
        }
        if (!(adCommercialInfo.adNum == 0)) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adCommercialInfo.adNum);
        }
        if (adCommercialInfo.active) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adCommercialInfo.active);
        }
        String str2 = adCommercialInfo.detail;
        if (!(str2 == null || str2.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adCommercialInfo.detail);
        }
        String str3 = adCommercialInfo.adSource;
        if (!(str3 == null || str3.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adCommercialInfo.adSource);
        }
        return jSONObject;
    }
}
