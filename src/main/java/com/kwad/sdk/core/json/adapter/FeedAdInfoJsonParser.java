/*
 * Maps a FeedAdInfo's string config and double height ratio to and from a JSONObject. parseJson
 * and toJson cast the model and delegate to private static helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class FeedAdInfoJsonParser
        implements JsonConverter {

    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        fromJson((AdStyleInfo.FeedAdInfo) model, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return toJson((AdStyleInfo.FeedAdInfo) model, jSONObject);
    }

    private static void fromJson(AdStyleInfo.FeedAdInfo feedAdInfo, 
                                 JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        feedAdInfo.templateConfig = 
                jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(feedAdInfo.templateConfig)) {
            feedAdInfo.templateConfig = "";
        }
        // optDouble returns NaN, not 0, when the key is missing or not numeric, so an absent ratio
        // is read as NaN.
        feedAdInfo.heightRatio = 
                jSONObject.optDouble(StringDecoder.decode("", ""));
    }

    private static JSONObject toJson(AdStyleInfo.FeedAdInfo feedAdInfo, 
                                     JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (feedAdInfo.templateConfig != null && 
                !feedAdInfo.templateConfig.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), 
                    feedAdInfo.templateConfig);
        }
        // Zero is left out, but NaN is not equal to 0.0, so a NaN ratio still reaches putValue. A
        // ratio of 0.0 is omitted here and then read back by fromJson as NaN rather than 0.0.
        if (feedAdInfo.heightRatio != 0.0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), 
                    feedAdInfo.heightRatio);
        }
        return jSONObject;
    }
}
