package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.commercial.model.SDKInitMsg;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class SdkInitMsgParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readFields((SDKInitMsg) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((SDKInitMsg) jsonModel, json);
    }

    private static void readFields(SDKInitMsg initMsg, JSONObject json) {
        if (json != null) {
            initMsg.launchIntervalTime = json.optLong(StringDecoder.decode("", ""));
            initMsg.totalDurationTime = json.optLong(StringDecoder.decode("", ""));
            initMsg.initStatus = json.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
            initMsg.errorReason = json.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(initMsg.errorReason)) {
                initMsg.errorReason = "";
            }
            initMsg.initCount = json.optInt(StringDecoder.decode("", ""));
            initMsg.initProcess = json.optInt(StringDecoder.decode("", ""));
            initMsg.initThread = json.optInt(StringDecoder.decode("", ""));
            initMsg.intDynamicSDK = json.optInt(StringDecoder.decode("", ""));
            initMsg.intBuildNumber = json.optInt(StringDecoder.decode("", ""));
        }
    }

    private static JSONObject writeFields(SDKInitMsg initMsg, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        long launchIntervalTime = initMsg.launchIntervalTime;
        if (launchIntervalTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), launchIntervalTime);
        }
        long totalDurationTime = initMsg.totalDurationTime;
        if (totalDurationTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), totalDurationTime);
        }
        JsonUtils.putValue(json, StringDecoder.decode("", ""), initMsg.initStatus);
        String errorReason = initMsg.errorReason;
        if (errorReason != null && !errorReason.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), initMsg.errorReason);
        }
        int initCount = initMsg.initCount;
        if (initCount != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), initCount);
        }
        int initProcess = initMsg.initProcess;
        if (initProcess != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), initProcess);
        }
        int initThread = initMsg.initThread;
        if (initThread != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), initThread);
        }
        int intDynamicSDK = initMsg.intDynamicSDK;
        if (intDynamicSDK != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), intDynamicSDK);
        }
        int intBuildNumber = initMsg.intBuildNumber;
        if (intBuildNumber != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), intBuildNumber);
        }
        return json;
    }
}
