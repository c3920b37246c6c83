/*
 * Serialises a JsMessages.MessageInfo, three string fields, to and from a JSONObject for the
 * JsonConverter contract. Reading turns missing keys and JSON nulls into empty strings; writing
 * leaves out any field that is null or empty, so the two directions agree on empty.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.JsMessages;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class MessageInfoConverter implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        fillFromJson((JsMessages.MessageInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeToJson((JsMessages.MessageInfo) jsonModel, jSONObject);
    }

    private static void fillFromJson(JsMessages.MessageInfo messageInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optString without a fallback yields an empty string for a missing key and the text
        // "null" for a JSON null, which the next check maps to empty; a field whose value really
        // is the word "null" is therefore read as empty as well.
        messageInfo.name = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(messageInfo.name)) {
            messageInfo.name = "";
        }
        messageInfo.content = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(messageInfo.content)) {
            messageInfo.content = "";
        }
        messageInfo.extra = jSONObject.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(messageInfo.extra)) {
            messageInfo.extra = "";
        }
    }

    private static JSONObject writeToJson(JsMessages.MessageInfo messageInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String str = messageInfo.name;
        // Null and empty names are both skipped; parsing the result gives an empty name either
        // way, so a null name does not survive a round trip but an empty one does.
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), messageInfo.name);
        }
        String str2 = messageInfo.content;
        if (str2 != null && !str2.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), messageInfo.content);
        }
        String str3 = messageInfo.extra;
        if (str3 != null && !str3.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), messageInfo.extra);
        }
        return jSONObject;
    }
}
