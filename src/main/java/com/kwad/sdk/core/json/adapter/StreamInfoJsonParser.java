/*
 * Maps the four integer fields of a StreamInfo (streamType, volume, maxVolume, minVolume) to and
 * from a JSONObject, each under a key from StringDecoder. parseJson and toJson only cast and
 * delegate. writeFields reuses the caller's object if non-null and otherwise creates one.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.components.core.request.model.StreamRequest.StreamInfo;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

public final class StreamInfoJsonParser implements JsonConverter {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        StreamInfoJsonParser.readFields((StreamInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return StreamInfoJsonParser.writeFields((StreamInfo) jsonModel, jSONObject);
    }

    private static void readFields(final StreamInfo streamInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // Each field falls back to 0 when its key is missing. A partial object holding only volume
        // therefore sets the other three to 0 instead of keeping their previous values.
        streamInfo.streamType = jSONObject.optInt(StringDecoder.decode("", ""));
        streamInfo.volume = jSONObject.optInt(StringDecoder.decode("", ""));
        streamInfo.maxVolume = jSONObject.optInt(StringDecoder.decode("", ""));
        streamInfo.minVolume = jSONObject.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject writeFields(final StreamInfo streamInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Any field equal to 0 is omitted. No range check ties volume to minVolume or maxVolume in
        // either direction.
        if (streamInfo.streamType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), streamInfo.streamType);
        }
        if (streamInfo.volume != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), streamInfo.volume);
        }
        if (streamInfo.maxVolume != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), streamInfo.maxVolume);
        }
        if (streamInfo.minVolume != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode("", ""), streamInfo.minVolume);
        }
        return jSONObject;
    }
}
