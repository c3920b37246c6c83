/*
 * Serializes a VideoInfo record to and from JSON, one key per field, with each key produced by
 * StringDecoder.decode. The record holds timestamps, a duration, a media type, video and cover
 * URLs and several long identifiers. Reading fills every field, while writing emits only
 * non-default fields, so an omitted field reads back as its default. Both entry points cast the
 * model, so any other JsonModel type raises ClassCastException.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class VideoInfoParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readVideoInfo((com.kwad.components.core.video.report.model.VideoInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeVideoInfo((com.kwad.components.core.video.report.model.VideoInfo) jsonModel, json);
    }

    private static void readVideoInfo(com.kwad.components.core.video.report.model.VideoInfo videoInfo, JSONObject json) {
        // The long fields and mediaType read as 0 when their key is absent or not numeric.
        if (json != null) {
            videoInfo.startTimestamp = json.optLong(StringDecoder.decode("", ""));
            videoInfo.endTimestamp = json.optLong(StringDecoder.decode("", ""));
            videoInfo.loadTimestamp = json.optLong(StringDecoder.decode("", ""));
            videoInfo.videoDuration = json.optLong(StringDecoder.decode("", ""));
            videoInfo.mediaType = json.optInt(StringDecoder.decode("", ""));
            videoInfo.videoUrl = json.optString(StringDecoder.decode("", ""));
            // optString turns a JSON null into the text of JSONObject.NULL.toString(), so this
            // maps it back to an empty string. A real string with that same text is cleared the
            // same way.
            if (JSONObject.NULL.toString().equals(videoInfo.videoUrl)) {
                videoInfo.videoUrl = "";
            }
            videoInfo.llsid = json.optLong(StringDecoder.decode("", ""));
            videoInfo.creativeId = json.optLong(StringDecoder.decode("", ""));
            videoInfo.pageId = json.optLong(StringDecoder.decode("", ""));
            videoInfo.coverUrl = json.optString(StringDecoder.decode("", ""));
            if (JSONObject.NULL.toString().equals(videoInfo.coverUrl)) {
                videoInfo.coverUrl = "";
            }
        }
    }

    private static JSONObject writeVideoInfo(com.kwad.components.core.video.report.model.VideoInfo videoInfo, JSONObject json) {
        // Passing an existing object merges these keys into it and returns that same object, while
        // null gets a fresh one.
        if (json == null) {
            json = new JSONObject();
        }
        if (videoInfo.startTimestamp != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), videoInfo.startTimestamp);
        }
        if (videoInfo.endTimestamp != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), videoInfo.endTimestamp);
        }
        if (videoInfo.loadTimestamp != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), videoInfo.loadTimestamp);
        }
        if (videoInfo.videoDuration != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), videoInfo.videoDuration);
        }
        if (videoInfo.mediaType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), videoInfo.mediaType);
        }
        // Null and empty URLs are both skipped, so either reads back as an empty string.
        if (videoInfo.videoUrl != null && !videoInfo.videoUrl.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), videoInfo.videoUrl);
        }
        if (videoInfo.llsid != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), videoInfo.llsid);
        }
        if (videoInfo.creativeId != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), videoInfo.creativeId);
        }
        // A record with every field at its default yields an empty object.
        if (videoInfo.pageId != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), videoInfo.pageId);
        }
        if (videoInfo.coverUrl != null && !videoInfo.coverUrl.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), videoInfo.coverUrl);
        }
        return json;
    }
}
