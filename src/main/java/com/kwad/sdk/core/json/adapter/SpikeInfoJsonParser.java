/*
 * Maps an AdProductInfo.SpikeInfo's end time and two stock counts to and from a JSONObject,
 * delegating from the JsonConverter methods to private static overloads after a cast. Reading
 * defaults missing keys to 0; writing drops any field equal to 0.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.response.model.AdProductInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class SpikeInfoJsonParser implements JsonConverter {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseJson((AdProductInfo.SpikeInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toJson((AdProductInfo.SpikeInfo) jsonModel, jsonObject);
    }

    private static void parseJson(AdProductInfo.SpikeInfo spikeInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // endTime is read as a long and both stock values as ints; a missing or non-numeric value
        // yields 0 through the opt getters.
        spikeInfo.endTime = jsonObject.optLong(StringDecoder.decode("", ""));
        spikeInfo.soldStock = jsonObject.optInt(StringDecoder.decode("", ""));
        spikeInfo.originalStock = jsonObject.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject toJson(AdProductInfo.SpikeInfo spikeInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Because zero is skipped, a real value of 0 and a missing value serialise the same way.
        if (spikeInfo.endTime != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), spikeInfo.endTime);
        }
        if (spikeInfo.soldStock != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), spikeInfo.soldStock);
        }
        if (spikeInfo.originalStock != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode("", ""), spikeInfo.originalStock);
        }
        return jsonObject;
    }
}
