/*
 * Converts an ad's interaction settings between a JSONObject and an AdMatrixInfo.AdInteractionInfo
 * in both directions, for callers that only hold the JsonConverter interface. The public overrides
 * cast the generic model and hand it to private static helpers of the same name. parseFields reads
 * the scalar settings, then replaces four nested info objects, each of which parses its own
 * sub-object. buildJson writes the same keys back, and every key is decoded through StringDecoder
 * on each call.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdInteractionInfoConverter implements JsonConverter {
    /**
     * With no JSON the model is left untouched; otherwise every listed field is overwritten, and a
     * missing key gives 0 or false, or the stated fallback.
     */
    private static void parseFields(AdMatrixInfo.AdInteractionInfo adInteractionInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        adInteractionInfo.interactiveStyle = jsonObject.optInt(StringDecoder.decode("", ""));
        // The fallback is parsed from decoded text on every call, so a missing or non-numeric
        // value stores that default instead of 0.
        adInteractionInfo.interactivityDefaultStyle = jsonObject.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
        adInteractionInfo.isMediaDisable = jsonObject.optBoolean(StringDecoder.decode("", ""));
        adInteractionInfo.switchDefaultTime = jsonObject.optLong(StringDecoder.decode("", ""), new Long(StringDecoder.decode("", "")).longValue());
        // Each nested object is replaced by a fresh instance even when its key is absent, in which
        // case optJSONObject hands null to parseJson; earlier nested data is dropped either way.
        adInteractionInfo.shakeInfo = new AdMatrixInfo.ShakeInfo();
        adInteractionInfo.shakeInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode("", "")));
        adInteractionInfo.rotateInfo = new AdMatrixInfo.RotateInfo();
        adInteractionInfo.rotateInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode("", "")));
        adInteractionInfo.slideInfo = new AdMatrixInfo.SplashSlideInfo();
        adInteractionInfo.slideInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode("", "")));
        adInteractionInfo.splashActionBarInfo = new AdMatrixInfo.SplashActionBarInfo();
        adInteractionInfo.splashActionBarInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode("", "")));
        adInteractionInfo.tkDefaultTimeout = jsonObject.optLong(StringDecoder.decode("", ""), new Long(StringDecoder.decode("", "")).longValue());
    }

    /**
     * Writes into the caller's object when one is given, keeping its other keys, and returns that
     * same object.
     */
    private static JSONObject buildJson(AdMatrixInfo.AdInteractionInfo adInteractionInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Zero and false are left out because parsing a missing key yields them again, so a round
        // trip keeps the value.
        if (adInteractionInfo.interactiveStyle != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), adInteractionInfo.interactiveStyle);
        }
        // Written even when 0, as are switchDefaultTime and tkDefaultTimeout, because each has its
        // own parse fallback; an omitted 0 would read back as that fallback rather than 0.
        JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), adInteractionInfo.interactivityDefaultStyle);
        if (adInteractionInfo.isMediaDisable) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), adInteractionInfo.isMediaDisable);
        }
        JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), adInteractionInfo.switchDefaultTime);
        JsonUtils.putJsonModel(jsonObject, StringDecoder.decode("", ""), adInteractionInfo.shakeInfo);
        JsonUtils.putJsonModel(jsonObject, StringDecoder.decode("", ""), adInteractionInfo.rotateInfo);
        JsonUtils.putJsonModel(jsonObject, StringDecoder.decode("", ""), adInteractionInfo.slideInfo);
        JsonUtils.putJsonModel(jsonObject, StringDecoder.decode("", ""), adInteractionInfo.splashActionBarInfo);
        JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), adInteractionInfo.tkDefaultTimeout);
        return jsonObject;
    }

    /**
     * The cast is unchecked, so a model of any other class throws ClassCastException here.
     */
    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseFields(JsonModel jsonModel, JSONObject jsonObject) {
        parseFields((AdMatrixInfo.AdInteractionInfo) jsonModel, jsonObject);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject buildJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildJson((AdMatrixInfo.AdInteractionInfo) jsonModel, jsonObject);
    }
}
