package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class RotateDegreeInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readFields((AdMatrixInfo.RotateDegreeInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((AdMatrixInfo.RotateDegreeInfo) jsonModel, json);
    }

    private static void readFields(AdMatrixInfo.RotateDegreeInfo rotateDegreeInfo, JSONObject json) {
        if (json != null) {
            rotateDegreeInfo.rotateDegree = json.optInt(StringDecoder.decode("", ""));
            rotateDegreeInfo.direction = json.optInt(StringDecoder.decode("", ""));
        }
    }

    private static JSONObject writeFields(AdMatrixInfo.RotateDegreeInfo rotateDegreeInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        int rotateDegree = rotateDegreeInfo.rotateDegree;
        if (rotateDegree != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), rotateDegree);
        }
        int direction = rotateDegreeInfo.direction;
        if (direction != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), direction);
        }
        return json;
    }
}
