package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class RotateInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readFields((AdMatrixInfo.RotateInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((AdMatrixInfo.RotateInfo) jsonModel, json);
    }

    private static void readFields(AdMatrixInfo.RotateInfo rotateInfo, JSONObject json) {
        if (json != null) {
            rotateInfo.title = json.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(rotateInfo.title)) {
                rotateInfo.title = "";
            }
            rotateInfo.subTitle = json.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(rotateInfo.subTitle)) {
                rotateInfo.subTitle = "";
            }
            AdMatrixInfo.DownloadTexts downloadTexts = new AdMatrixInfo.DownloadTexts();
            rotateInfo.downloadTexts = downloadTexts;
            downloadTexts.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
            AdMatrixInfo.RotateDegreeInfo xInfo = new AdMatrixInfo.RotateDegreeInfo();
            rotateInfo.x = xInfo;
            xInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
            AdMatrixInfo.RotateDegreeInfo yInfo = new AdMatrixInfo.RotateDegreeInfo();
            rotateInfo.y = yInfo;
            yInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
            AdMatrixInfo.RotateDegreeInfo zInfo = new AdMatrixInfo.RotateDegreeInfo();
            rotateInfo.z = zInfo;
            zInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        }
    }

    private static JSONObject writeFields(AdMatrixInfo.RotateInfo rotateInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String title = rotateInfo.title;
        if (title != null && !title.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), rotateInfo.title);
        }
        String subTitle = rotateInfo.subTitle;
        if (subTitle != null && !subTitle.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), rotateInfo.subTitle);
        }
        JsonUtils.putModel(json, StringDecoder.decode("", ""), rotateInfo.downloadTexts);
        JsonUtils.putModel(json, StringDecoder.decode("", ""), rotateInfo.x);
        JsonUtils.putModel(json, StringDecoder.decode("", ""), rotateInfo.y);
        JsonUtils.putModel(json, StringDecoder.decode("", ""), rotateInfo.z);
        return json;
    }
}
