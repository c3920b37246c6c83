/*
 * Converts TachikomaResult's status, errorCode and errorMsg to and from a JSONObject, casting the
 * model in parseJson and toJson and delegating to the private helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.tachikoma.bridge.TachikomaHandler.TachikomaResult;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * JsonConverter for TachikomaResult
 */
public final class TachikomaResultConverter implements JsonConverter {
    private static void readFields(TachikomaResult instance, JSONObject json) {
        if (json == null) {
            return;
        }
        // status and errorCode read 0 when missing or not numeric; errorMsg reads "" when missing,
        // and the text "null" is also mapped to "".
        instance.status = json.optInt(StringDecoder.decode("", ""));
        instance.errorCode = json.optInt(StringDecoder.decode("", ""));
        instance.errorMsg = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(instance.errorMsg)) {
            instance.errorMsg = "";
        }
    }

    /**
     * Uses the given object, or creates one when json is null, and returns it.
     */
    private static JSONObject writeFields(TachikomaResult instance, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Default values are left out: status 1, errorCode 0 and errorMsg "" write only the status
        // key, and reading that output yields 1, 0 and "".
        if (instance.status != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), instance.status);
        }
        if (instance.errorCode != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), instance.errorCode);
        }
        if (instance.errorMsg != null && !instance.errorMsg.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), instance.errorMsg);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel instance, JSONObject json) {
        readFields((TachikomaResult) instance, json);
    }

    @Override
    public final JSONObject toJson(JsonModel instance, JSONObject json) {
        return writeFields((TachikomaResult) instance, json);
    }
}
