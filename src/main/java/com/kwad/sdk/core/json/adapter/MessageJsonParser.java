/*
 * Converts a MessageInfo to and from a JSONObject that holds its one message string. The public
 * JsonConverter methods cast the generic JsonModel and hand off to private static overloads.
 * Parsing always overwrites the field, and serialising writes it back only when it is non-empty,
 * so an absent key and an empty message map to each other.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.tachikoma.data.MessageInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class MessageJsonParser implements JsonConverter {
    private static void parseJson(MessageInfo messageInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        messageInfo.message = json.optString(StringDecoder.decode("", ""));
        // optString yields the text "null" when the key holds JSON null, so that text (and a
        // literal "null" string) is stored as an empty message.
        if (JSONObject.NULL.toString().equals(messageInfo.message)) {
            messageInfo.message = "";
        }
    }

    private static JSONObject toJson(MessageInfo messageInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (messageInfo.message != null && !messageInfo.message.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), messageInfo.message);
        }
        return json;
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseJson((MessageInfo) jsonModel, json);
    }

    @Override // com.kwad.sdk.core.JsonConverter
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((MessageInfo) jsonModel, json);
    }
}
