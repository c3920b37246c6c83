/*
 * Maps a video-info model to and from a JSONObject: its URLs, duration, size, dimensions and four
 * ratio values. The reader uses opt accessors with the library defaults, except for the width and
 * height ratios, which fall back to doubles parsed from StringDecoder.decode strings. The writer
 * skips strings, numbers and the left and top ratios when they hold the default value. It always
 * writes the width and height ratios, because their reader fallback is not the library default.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.PhotoInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class VideoInfoJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel model, JSONObject object) {
        parseVideoInfo((PhotoInfo.VideoInfo) model, object);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject object) {
        return buildVideoInfoJson((PhotoInfo.VideoInfo) model, object);
    }

    /**
     * A null json leaves the model unchanged. Otherwise every field is overwritten, including
     * those whose keys are missing.
     */
    private static void parseVideoInfo(PhotoInfo.VideoInfo videoInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        videoInfo.videoUrl = json.optString(StringDecoder.decode("", ""));
        // optString returns the text "null" for JSON null values; store an empty string instead
        if (JSONObject.NULL.toString().equals(videoInfo.videoUrl)) {
            videoInfo.videoUrl = "";
        }
        videoInfo.manifest = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(videoInfo.manifest)) {
            videoInfo.manifest = "";
        }
        videoInfo.firstFrame = json.optString(StringDecoder.decode("", ""));
        if (JSONObject.NULL.toString().equals(videoInfo.firstFrame)) {
            videoInfo.firstFrame = "";
        }
        // Duration is read as a long, while size, width and height are read as ints. Each gives 0
        // when its key is missing.
        videoInfo.duration = json.optLong(StringDecoder.decode("", ""));
        videoInfo.size = json.optInt(StringDecoder.decode("", ""));
        videoInfo.width = json.optInt(StringDecoder.decode("", ""));
        videoInfo.height = json.optInt(StringDecoder.decode("", ""));
        // optDouble without a fallback yields NaN, not 0.0, when the key is missing or the value
        // is not numeric.
        videoInfo.leftRatio = json.optDouble(StringDecoder.decode("", ""));
        videoInfo.topRatio = json.optDouble(StringDecoder.decode("", ""));
        // The fallback text is parsed with new Double on every call and throws
        // NumberFormatException if it is not a number.
        videoInfo.widthRatio = json.optDouble(StringDecoder.decode("", ""), new Double(
                StringDecoder.decode("", "")).doubleValue());
        videoInfo.heightRatio = json.optDouble(StringDecoder.decode("", ""), new Double(
                StringDecoder.decode("", "")).doubleValue());
    }

    private static JSONObject buildVideoInfoJson(PhotoInfo.VideoInfo videoInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (videoInfo.videoUrl != null && !videoInfo.videoUrl.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), videoInfo.videoUrl);
        }
        if (videoInfo.manifest != null && !videoInfo.manifest.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), videoInfo.manifest);
        }
        if (videoInfo.firstFrame != null && !videoInfo.firstFrame.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), videoInfo.firstFrame);
        }
        // A zero duration is omitted because optLong returns 0 for a missing key.
        if (videoInfo.duration != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), videoInfo.duration);
        }
        if (videoInfo.size != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), videoInfo.size);
        }
        if (videoInfo.width != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), videoInfo.width);
        }
        if (videoInfo.height != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), videoInfo.height);
        }
        // The comparison treats -0.0 as equal to 0.0, so both are skipped.
        if (videoInfo.leftRatio != 0.0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), videoInfo.leftRatio);
        }
        if (videoInfo.topRatio != 0.0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), videoInfo.topRatio);
        }
        // Written unconditionally. If a value were skipped, reading it back would substitute the
        // parsed fallback for what the model held.
        JsonUtils.putValue(json, StringDecoder.decode("", ""), videoInfo.widthRatio);
        JsonUtils.putValue(json, StringDecoder.decode("", ""), videoInfo.heightRatio);
        return json;
    }
}
