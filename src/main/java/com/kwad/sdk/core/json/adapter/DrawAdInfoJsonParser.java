/*
 * Reads and writes the single boolean flag of a DrawAdInfo through a JSONObject, with parseJson
 * and toJson casting the model and delegating to private static helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class DrawAdInfoJsonParser
        implements JsonConverter {

    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        fromJson((AdStyleInfo.PlayDetailInfo.DrawAdInfo) model, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return toJson((AdStyleInfo.PlayDetailInfo.DrawAdInfo) model, jSONObject);
    }

    private static void fromJson(AdStyleInfo.PlayDetailInfo.DrawAdInfo drawAdInfo, 
                                JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optBoolean gives false when the key is missing or its value cannot be read as a boolean.
        drawAdInfo.forcedWatch = 
                jSONObject.optBoolean(StringDecoder.decode("", ""));
    }

    private static JSONObject toJson(AdStyleInfo.PlayDetailInfo.DrawAdInfo drawAdInfo, 
                                    JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Only true is written, so false is expressed by the key's absence, which fromJson maps
        // back to false.
        if (drawAdInfo.forcedWatch) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), 
                    drawAdInfo.forcedWatch);
        }
        return jSONObject;
    }
}
