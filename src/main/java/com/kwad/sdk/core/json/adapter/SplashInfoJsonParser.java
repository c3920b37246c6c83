/*
 * Converts an AdMatrixInfo.SplashInfo, whose only handled content is a nested AdInteractionInfo,
 * to and from a JSONObject. Parsing replaces interactionInfo with a new instance and lets it read
 * its own sub-object; writing hands the nested model to JsonUtils.putJsonModel under one key.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class SplashInfoJsonParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseJson((AdMatrixInfo.SplashInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toJson((AdMatrixInfo.SplashInfo) jsonModel, jsonObject);
    }

    private static void parseJson(AdMatrixInfo.SplashInfo splashInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // Rebuilt on every non-null parse; an absent or non-object key passes null to its
        // parseJson.
        AdMatrixInfo.AdInteractionInfo adInteractionInfo = new AdMatrixInfo.AdInteractionInfo();
        splashInfo.interactionInfo = adInteractionInfo;
        adInteractionInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode("", "")));
    }

    private static JSONObject toJson(AdMatrixInfo.SplashInfo splashInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // No null check is made here; a null interactionInfo goes straight to putJsonModel.
        JsonUtils.putJsonModel(jsonObject, StringDecoder.decode("", ""), splashInfo.interactionInfo);
        return jsonObject;
    }
}
