/*
 * Converts the ImageLoaderInfo counters (three ints and a double duration) to and from a
 * JSONObject. The JsonConverter methods cast the model and delegate to private static helpers.
 * Neither path checks the counts against each other, so totalCount 5 with successCount 3 and
 * failedCount 1 passes through unchanged.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.imageloader.ImageLoaderInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * 图片加载信息 json 序列化反序列化
 */
public final class ImageLoaderInfoCodec implements JsonConverter {

    @Override
    public final void fromJson(JsonModel model, JSONObject jsonObject) {
        fromJson((ImageLoaderInfo) model, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return toJson((ImageLoaderInfo) model, jsonObject);
    }

    private static void fromJson(ImageLoaderInfo model, JSONObject obj) {
        // A null object leaves all four fields unchanged.
        if (obj == null) {
            return;
        }
        model.totalCount = obj.optInt(StringDecoder.decode("", ""));
        model.failedCount = obj.optInt(StringDecoder.decode("", ""));
        model.successCount = obj.optInt(StringDecoder.decode("", ""));
        // duration uses optDouble, whose default for a missing key is NaN rather than 0.
        model.duration = obj.optDouble(StringDecoder.decode("", ""));
    }

    private static JSONObject toJson(ImageLoaderInfo model, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Zero counts are omitted, and optInt reads a missing key back as 0.
        if (model.totalCount != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), model.totalCount);
        }
        if (model.failedCount != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), model.failedCount);
        }
        if (model.successCount != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), model.successCount);
        }
        // Only an exact 0.0 is omitted; a duration of 0.5 is written.
        if (model.duration != 0D) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), model.duration);
        }
        return json;
    }
}
