package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.info.model.SdkInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class SdkInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readFields((SdkInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((SdkInfo) jsonModel, json);
    }

    private static void readFields(SdkInfo sdkInfo, JSONObject json) {
        if (json != null) {
            sdkInfo.type = json.optInt(StringDecoder.decode("", ""));
            sdkInfo.sdkVersion = json.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(sdkInfo.sdkVersion)) {
                sdkInfo.sdkVersion = "";
            }
            sdkInfo.packageName = json.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(sdkInfo.packageName)) {
                sdkInfo.packageName = "";
            }
        }
    }

    private static JSONObject writeFields(SdkInfo sdkInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        int type = sdkInfo.type;
        if (type != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), type);
        }
        String sdkVersion = sdkInfo.sdkVersion;
        if (sdkVersion != null && !sdkVersion.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), sdkInfo.sdkVersion);
        }
        String packageName = sdkInfo.packageName;
        if (packageName != null && !packageName.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), sdkInfo.packageName);
        }
        return json;
    }
}
