/*
 * Maps the single message string of a JsMessageHandler.JsMessageInfo to and from a JSONObject. The
 * JsonConverter overrides cast the model and delegate to private static helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.JsMessageHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class JsMessageInfoAdapter implements JsonConverter {

    @Override
    public final void readFromJson(JsonModel jsonModel, JSONObject json) {
        readFromJson((JsMessageHandler.JsMessageInfo) jsonModel, json);
    }

    @Override
    public final JSONObject writeToJson(JsonModel jsonModel, JSONObject json) {
        return writeToJson((JsMessageHandler.JsMessageInfo) jsonModel, json);
    }

    private static void readFromJson(JsMessageHandler.JsMessageInfo messageInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        messageInfo.message = json.optString(StringDecoder.decode("", ""));
        // For a JSON null value, optString yields the text "null". That text, like a missing key
        // (which reads as ""), ends up as an empty message.
        if (JSONObject.NULL.toString().equals(messageInfo.message)) {
            messageInfo.message = "";
        }
    }

    private static JSONObject writeToJson(JsMessageHandler.JsMessageInfo messageInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String message = messageInfo.message;
        // A null or empty message is left out of the output, and reading that output back gives ""
        // again.
        if (message != null && !message.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), messageInfo.message);
        }
        return json;
    }
}
