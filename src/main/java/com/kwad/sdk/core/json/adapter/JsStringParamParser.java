package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.model.JsStringParams;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class JsStringParamParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readFields((JsStringParams.Param) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((JsStringParams.Param) jsonModel, json);
    }

    private static void readFields(JsStringParams.Param param, JSONObject json) {
        if (json != null) {
            param.value = json.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(param.value)) {
                param.value = "";
            }
        }
    }

    private static JSONObject writeFields(JsStringParams.Param param, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String value = param.value;
        if (value != null && !value.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), param.value);
        }
        return json;
    }
}
