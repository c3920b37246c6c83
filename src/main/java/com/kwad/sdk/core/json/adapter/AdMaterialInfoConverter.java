/*
 * Maps an AdInfo.AdMaterialInfo to and from a JSONObject, including a nested list of
 * MaterialFeature objects that each parse their own element through BaseJsonParse.parseJson.
 * parseJson and toJson cast the model and delegate to the static helpers, and every key comes from
 * StringDecoder.decode.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.base.BaseJsonParse;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

public final class AdMaterialInfoConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        fillFromJson((AdInfo.AdMaterialInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeToJson((AdInfo.AdMaterialInfo) jsonModel, jSONObject);
    }

    private static void fillFromJson(AdInfo.AdMaterialInfo adMaterialInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        adMaterialInfo.materialType = jSONObject.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
        adMaterialInfo.videoVoice = jSONObject.optBoolean(StringDecoder.decode("", ""), new Boolean(StringDecoder.decode("", "")).booleanValue());
        // The list is replaced with a fresh empty one before reading, so a missing or non-array
        // key leaves an empty list rather than null or entries from an earlier parse.
        adMaterialInfo.materialFeatureList = new ArrayList();
        JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder.decode("", ""));
        if (optJSONArray != null) {
            for (int i = 0; i < optJSONArray.length(); i++) {
                BaseJsonParse materialFeature = new AdInfo.AdMaterialInfo.MaterialFeature();
                // optJSONObject returns null for an element that is not an object; the feature is
                // still created and added, so the list length equals the array length.
                materialFeature.parseJson(optJSONArray.optJSONObject(i));
                ((List) adMaterialInfo.materialFeatureList).add(materialFeature);
            }
        }
        // An absent key reads as 0, the same value the writer omits, so zero round-trips as a
        // missing key.
        adMaterialInfo.derivativeMaterialType = jSONObject.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject writeToJson(AdInfo.AdMaterialInfo adMaterialInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adMaterialInfo.materialType);
        // videoVoice and the feature list are passed to putValue unconditionally, unlike
        // derivativeMaterialType, so a false flag or an empty list is still handed over for
        // output.
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adMaterialInfo.videoVoice);
        JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adMaterialInfo.materialFeatureList);
        if (adMaterialInfo.derivativeMaterialType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), adMaterialInfo.derivativeMaterialType);
        }
        return jSONObject;
    }
}
