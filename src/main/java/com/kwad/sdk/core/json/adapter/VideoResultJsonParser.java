/*
 * Converts a video play result to and from a JSONObject: a status code, a message, a URL, three
 * long fields and an extra text. Reading takes every field with opt accessors and maps JSON null
 * text to empty strings. Writing emits only fields that are not at their default, so a key dropped
 * for holding 0 or empty text reads back as that same value.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.video.player.VideoPlayer.VideoPlayResult;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class VideoResultJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject object) {
        parseResult((VideoPlayResult) model, object);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject object) {
        return buildResultJson((VideoPlayResult) model, object);
    }

    /**
     * A null json leaves the result unchanged. Otherwise all seven fields are overwritten, and any
     * field whose key is missing is reset.
     */
    private static void parseResult(VideoPlayResult result, JSONObject json) {
        if (json == null) {
            return;
        }
        result.code = json.optInt(StringDecoder.decode("", ""));
        result.msg = json.optString(StringDecoder.decode("", ""));
        // optString returns the text "null" for JSON null values; store an empty string instead
        if (JSONObject.NULL.toString().equals(result.msg)) {
            result.msg = "";
        }
        result.videoUrl = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(result.videoUrl)) {
            result.videoUrl = "";
        }
        // optLong keeps the full 64-bit range and returns 0 for a missing key.
        result.llsid = json.optLong(StringDecoder.decode("", ""));
        result.creativeId = json.optLong(StringDecoder.decode("", ""));
        result.timestamp = json.optLong(StringDecoder.decode("", ""));
        result.extraInfo = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(result.extraInfo)) {
            result.extraInfo = "";
        }
    }

    private static JSONObject buildResultJson(VideoPlayResult result, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // A code of 0 is skipped. For example, a result with code 0 and all other fields empty
        // yields an empty object, which parses back to code 0.
        if (result.code != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), result.code);
        }
        if (result.msg != null && !result.msg.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), result.msg);
        }
        if (result.videoUrl != null && !result.videoUrl.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), result.videoUrl);
        }
        if (result.llsid != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), result.llsid);
        }
        if (result.creativeId != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), result.creativeId);
        }
        if (result.timestamp != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), result.timestamp);
        }
        // Null and empty extra text are omitted alike, so a null extraInfo reads back as "".
        if (result.extraInfo != null && !result.extraInfo.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), result.extraInfo);
        }
        return json;
    }
}
