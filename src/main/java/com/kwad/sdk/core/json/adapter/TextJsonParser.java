/*
 * Converts the single text field of TextHandler.TextData to and from a JSONObject under a key from
 * StringDecoder.decode. The JsonConverter methods cast the model and delegate to private static
 * helpers.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.handlers.TextHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class TextJsonParser implements JsonConverter {
    @Override
    public final void readFromJson(JsonModel model, JSONObject json) {
        readFromJson((TextHandler.TextData) model, json);
    }

    @Override
    public final JSONObject writeToJson(JsonModel model, JSONObject json) {
        return writeToJson((TextHandler.TextData) model, json);
    }

    private static JSONObject writeToJson(TextHandler.TextData textData, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Null and "" are both omitted, so after a round trip either one reads back as "".
        if (textData.text != null && !textData.text.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), textData.text);
        }
        return json;
    }

    private static void readFromJson(TextHandler.TextData textData, JSONObject json) {
        if (json != null) {
            textData.text = json.optString(StringDecoder.decode("", ""));
            // Undoes the "null" text that optString returns for a JSON null value; a literal
            // "null" string is emptied too.
            if (JSONObject.NULL.toString().equals(textData.text)) {
                textData.text = "";
            }
        }
    }
}
