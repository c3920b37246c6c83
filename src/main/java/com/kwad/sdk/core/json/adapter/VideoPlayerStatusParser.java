/*
 * Converts a VideoPlayerStatus's player type and player behavior to and from JSON under keys
 * produced by StringDecoder.decode. Its casting entry points delegate to a private reader and
 * writer.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.response.model.VideoPlayerStatus;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class VideoPlayerStatusParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readPlayerStatus((VideoPlayerStatus) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writePlayerStatus((VideoPlayerStatus) jsonModel, json);
    }

    private static void readPlayerStatus(VideoPlayerStatus videoPlayerStatus, JSONObject json) {
        if (json != null) {
            videoPlayerStatus.mVideoPlayerType = json.optInt(StringDecoder.decode("", ""));
            // When the behavior key is absent, the fallback is parsed from a decoded string by the
            // Integer constructor, which throws NumberFormatException if that text is not a
            // decimal integer.
            videoPlayerStatus.mVideoPlayerBehavior = json.optInt(StringDecoder.decode("", ""), new Integer(StringDecoder.decode("", "")).intValue());
        }
    }

    private static JSONObject writePlayerStatus(VideoPlayerStatus videoPlayerStatus, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (videoPlayerStatus.mVideoPlayerType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), videoPlayerStatus.mVideoPlayerType);
        }
        // Unlike the type, behavior is written even when 0, so the key is present in every output.
        JsonUtils.putValue(json, StringDecoder.decode("", ""), videoPlayerStatus.mVideoPlayerBehavior);
        return json;
    }
}
