/*
 * Converts ABParams to and from JSON for the JsonConverter interface. fromJson reads five fields
 * with opt lookups, and toJson writes back only those that differ from their defaults. Missing
 * keys read as 0 or the empty string, so building after a parse leaves them out again.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.ABParams;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class ABParamsJsonParser implements JsonConverter {
    /**
     * 解析配置类.
     */
    private static void parseParams(ABParams params, JSONObject json) {

        // A null object leaves every field of params as it was rather than resetting it.
        if (json == null) {
            return;
        }
        params.videoBlackAreaClick = json.optInt(StringDecoder.decode("", ""));
        params.videoBlackAreaNewStyle = json.optInt(StringDecoder.decode("", ""));
        params.drawActionBarTimes = json.optString(StringDecoder.decode("", ""));
        // optString returns the text "null" for a JSON null value; mapping it to empty keeps the
        // builder from writing it back as a string.
        if (JSONObject.NULL.toString().equals(params.drawActionBarTimes)) {
            params.drawActionBarTimes = "";
        }
        params.showVideoAtH5 = json.optInt(StringDecoder.decode("", ""));
        params.playableStyle = json.optInt(StringDecoder.decode("", ""));
    }

    /**
     * 构造配置类.
     */
    private static JSONObject buildParams(ABParams params, JSONObject json) {
        // A given object is written into, so these keys are added next to whatever it already
        // holds; a new object is made only when none is passed.
        if (json == null) {
            json = new JSONObject();
        }
        // Zero counts as unset and is not written, so after a round trip a stored 0 cannot be told
        // apart from a missing key.
        if (params.videoBlackAreaClick != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode("", ""),
                    params.videoBlackAreaClick);
        }
        if (params.videoBlackAreaNewStyle != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode("", ""),
                    params.videoBlackAreaNewStyle);
        }
        if (params.drawActionBarTimes != null && !params.drawActionBarTimes.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode("", ""),
                    params.drawActionBarTimes);
        }
        if (params.showVideoAtH5 != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode("", ""),
                    params.showVideoAtH5);
        }
        if (params.playableStyle != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode("", ""),
                    params.playableStyle);
        }

        return json;
    }

    @Override
    public final void fromJson(JsonModel model, JSONObject json) {
        // The cast throws ClassCastException for any model that is not ABParams.
        parseParams((ABParams) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return buildParams((ABParams) model, json);
    }
}
