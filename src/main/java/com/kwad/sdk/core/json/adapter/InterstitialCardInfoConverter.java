/*
 * Converts AdMatrixInfo.InterstitialCardInfo, which holds two nested models and a boolean, to and
 * from JSON. The nested parts are not read here but passed to their own parseJson, and are written
 * with JsonUtils.putModel. The public overrides just cast the JsonModel and delegate.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class InterstitialCardInfoConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseJson((AdMatrixInfo.InterstitialCardInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJson((AdMatrixInfo.InterstitialCardInfo) jsonModel, jSONObject);
    }

    private static void parseJson(AdMatrixInfo.InterstitialCardInfo interstitialCardInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // Fresh nested objects are attached before parsing, so after any call with non-null JSON
        // both fields are new instances even when their keys are absent; in that case
        // optJSONObject passes null to their parseJson.
        AdMatrixInfo.AdInteractionInfo adInteractionInfo = new AdMatrixInfo.AdInteractionInfo();
        interstitialCardInfo.interactionInfo = adInteractionInfo;
        adInteractionInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        AdMatrixInfo.CycleAggregateInfo cycleAggregateInfo = new AdMatrixInfo.CycleAggregateInfo();
        interstitialCardInfo.cycleAggregateInfo = cycleAggregateInfo;
        cycleAggregateInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        // The fallback comes from Boolean(String), which is true only for a case-insensitive
        // "true"; it applies when the key is missing or its value cannot be read as a boolean.
        interstitialCardInfo.closeAfterClick = jSONObject.optBoolean(StringDecoder.decode("", ""), new Boolean(StringDecoder.decode("", "")).booleanValue());
    }

    private static JSONObject toJson(AdMatrixInfo.InterstitialCardInfo interstitialCardInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Unlike the scalar converters, all three entries are written with no zero or null check;
        // what putModel does with a null model is decided in JsonUtils.
        JsonUtils.putModel(jSONObject, StringDecoder.decode("", ""), interstitialCardInfo.interactionInfo);
        JsonUtils.putModel(jSONObject, StringDecoder.decode("", ""), interstitialCardInfo.cycleAggregateInfo);
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), interstitialCardInfo.closeAfterClick);
        return jSONObject;
    }
}
