/*
 * Converts a config map holding two nested template configs to and from a JSONObject, each under
 * its own key. Parsing always builds both configs and has each one parse its nested object.
 * Writing hands each config to JsonUtils.putModel.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.SdkConfigData;
import com.kwad.sdk.core.response.model.TemplateConfig;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class TemplateConfigMapJson implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFromJson((SdkConfigData.TemplateConfigMap) jsonModel, jSONObject);
    }

    private static void readFromJson(SdkConfigData.TemplateConfigMap templateConfigMap, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // A fresh config is made even when the key is absent; in that case optJSONObject yields
        // null, and that null is what parseJson receives. Any earlier config is replaced.
        templateConfigMap.couponOpenConfig = new TemplateConfig();
        templateConfigMap.couponOpenConfig.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
        templateConfigMap.couponInfoConfig = new TemplateConfig();
        templateConfigMap.couponInfoConfig.parseJson(jSONObject.optJSONObject(StringDecoder.decode("", "")));
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeToJson((SdkConfigData.TemplateConfigMap) jsonModel, jSONObject);
    }

    private static JSONObject writeToJson(SdkConfigData.TemplateConfigMap templateConfigMap, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // After a non-null parse both fields are non-null, since each was freshly created above.
        com.kwad.sdk.utils.JsonUtils.putModel(jSONObject, StringDecoder.decode("", ""), templateConfigMap.couponOpenConfig);
        com.kwad.sdk.utils.JsonUtils.putModel(jSONObject, StringDecoder.decode("", ""), templateConfigMap.couponInfoConfig);
        return jSONObject;
    }
}
