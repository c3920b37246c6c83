/*
 * Serializes the two ints, one long and one boolean of JsMessages.JsResultInfo to a JSONObject and
 * back. The overrides cast the model and forward to private static helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.JsMessages;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class JsResultInfoAdapter implements JsonConverter {

    @Override
    public final void readFromJson(JsonModel jsonModel, JSONObject json) {
        readFromJson((JsMessages.JsResultInfo) jsonModel, json);
    }

    @Override
    public final JSONObject writeToJson(JsonModel jsonModel, JSONObject json) {
        return writeToJson((JsMessages.JsResultInfo) jsonModel, json);
    }

    private static void readFromJson(JsMessages.JsResultInfo resultInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // Missing or non-numeric keys read as 0, 0, 0L and false, which are the opt defaults.
        resultInfo.errorCode = json.optInt(StringDecoder.decode("", ""));
        resultInfo.statusCode = json.optInt(StringDecoder.decode("", ""));
        resultInfo.resultValue = json.optLong(StringDecoder.decode("", ""));
        resultInfo.resultFlag = json.optBoolean(StringDecoder.decode("", ""));
    }

    /**
     * When json is null, a new object is built. Otherwise the keys are added to the caller's
     * object, and that same instance is returned.
     */
    private static JSONObject writeToJson(JsMessages.JsResultInfo resultInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // A field is written only when it differs from its default. For example, errorCode 0 and
        // resultFlag false get no keys, and reading that JSON back yields the same 0 and false.
        if (resultInfo.errorCode != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), resultInfo.errorCode);
        }
        if (resultInfo.statusCode != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), resultInfo.statusCode);
        }
        long resultValue = resultInfo.resultValue;
        if (resultValue != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), resultValue);
        }
        boolean resultFlag = resultInfo.resultFlag;
        if (resultFlag) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), resultFlag);
        }
        return json;
    }
}
