/*
 * Maps the two int fields of an EndCardInfo to and from a JSONObject. parseJson and toJson cast
 * the model and call the private static helpers, so only that type may be passed.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class EndCardInfoJsonParser
        implements JsonConverter {

    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        fromJson((AdMatrixInfo.EndCardInfo) model, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return toJson((AdMatrixInfo.EndCardInfo) model, jSONObject);
    }

    private static void fromJson(AdMatrixInfo.EndCardInfo endCardInfo, 
                                 JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optInt returns 0 for a missing or non-numeric value, which is the same default that
        // toJson leaves out.
        endCardInfo.cardShowPlayCount = 
                jSONObject.optInt(StringDecoder.decode("", ""));
        endCardInfo.cardType = 
                jSONObject.optInt(StringDecoder.decode("", ""));
    }

    /**
     * Fills the supplied object, or a new one if null, and returns it. A zero is skipped:
     * cardShowPlayCount 3 with cardType 0 yields one key, and reading that back restores cardType
     * as 0.
     */
    private static JSONObject toJson(AdMatrixInfo.EndCardInfo endCardInfo, 
                                     JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (endCardInfo.cardShowPlayCount != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), 
                    endCardInfo.cardShowPlayCount);
        }
        if (endCardInfo.cardType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), 
                    endCardInfo.cardType);
        }
        return jSONObject;
    }
}
