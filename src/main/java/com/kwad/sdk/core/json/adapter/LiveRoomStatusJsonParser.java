/*
 * Converts LiveRoomStatusHandler.LiveRoomStatusInfo to and from JSON: an int status, watching and
 * like counts as ints, their display texts as strings, and two durations as longs. parseJson
 * overwrites every field from the object and turns a JSON null in either display text into an
 * empty string. toJson writes each field only when it is non-zero or non-empty, so parsing the
 * output restores the same values. Both steps work on the caller's object, and writing creates one
 * when given null.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.webview.jshandler.LiveRoomStatusHandler;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class LiveRoomStatusJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        parseLiveRoomStatus((LiveRoomStatusHandler.LiveRoomStatusInfo) model, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return writeLiveRoomStatus((LiveRoomStatusHandler.LiveRoomStatusInfo) model, jSONObject);
    }

    private static void parseLiveRoomStatus(LiveRoomStatusHandler.LiveRoomStatusInfo liveRoomStatusInfo,
            JSONObject jSONObject) {
        if (jSONObject != null) {
            // Numeric reads use optInt and optLong, which give 0 for a missing or non-numeric key.
            liveRoomStatusInfo.status = jSONObject.optInt(StringDecoder.decode("", ""));
            liveRoomStatusInfo.totalWatchingDuration = jSONObject.optLong(StringDecoder.decode("", ""));
            liveRoomStatusInfo.watchingUserCount = jSONObject.optInt(StringDecoder.decode("", ""));
            liveRoomStatusInfo.displayWatchingUserCount =
                    jSONObject.optString(StringDecoder.decode("", ""));
            // A JSON null comes back from optString as the text "null"; mapping it to an empty
            // string makes the write step skip it instead of emitting that word.
            if (JSONObject.NULL.toString().equals(liveRoomStatusInfo.displayWatchingUserCount)) {
                liveRoomStatusInfo.displayWatchingUserCount = "";
            }
            liveRoomStatusInfo.liveDuration = jSONObject.optLong(StringDecoder.decode("", ""));
            liveRoomStatusInfo.likeUserCount = jSONObject.optInt(StringDecoder.decode("", ""));
            liveRoomStatusInfo.displayLikeUserCount =
                    jSONObject.optString(StringDecoder.decode("", ""));
            // Same null-to-empty mapping as for the watching count text.
            if (JSONObject.NULL.toString().equals(liveRoomStatusInfo.displayLikeUserCount)) {
                liveRoomStatusInfo.displayLikeUserCount = "";
            }
        }
    }

    private static JSONObject writeLiveRoomStatus(LiveRoomStatusHandler.LiveRoomStatusInfo liveRoomStatusInfo,
            JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Zero numbers and null or empty strings are omitted; for example, a status of 0 is not
        // written, and parsing the result gives a status of 0 again.
        if (liveRoomStatusInfo.status != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), liveRoomStatusInfo.status);
        }
        if (liveRoomStatusInfo.totalWatchingDuration != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), liveRoomStatusInfo.totalWatchingDuration);
        }
        if (liveRoomStatusInfo.watchingUserCount != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), liveRoomStatusInfo.watchingUserCount);
        }
        // The null check comes first, so equals is never called on a null field.
        if (liveRoomStatusInfo.displayWatchingUserCount != null
                && !liveRoomStatusInfo.displayWatchingUserCount.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), liveRoomStatusInfo.displayWatchingUserCount);
        }
        if (liveRoomStatusInfo.liveDuration != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), liveRoomStatusInfo.liveDuration);
        }
        if (liveRoomStatusInfo.likeUserCount != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), liveRoomStatusInfo.likeUserCount);
        }
        if (liveRoomStatusInfo.displayLikeUserCount != null && !liveRoomStatusInfo.displayLikeUserCount.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), liveRoomStatusInfo.displayLikeUserCount);
        }
        return jSONObject;
    }
}
