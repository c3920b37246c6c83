/*
 * Converts the actTypeId and sceneTypeId integers of ActivityInfo to and from a JSONObject. The
 * JsonConverter methods cast the model and delegate to private static helpers, so a model of
 * another type fails with ClassCastException.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.contentalliance.coupon.model.ActivityInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * 活动信息 json 序列化反序列化
 */
public final class ActivityInfoCodec implements JsonConverter {

    @Override
    public final void fromJson(JsonModel model, JSONObject jsonObject) {
        fromJson((ActivityInfo) model, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return toJson((ActivityInfo) model, jsonObject);
    }

    private static void fromJson(ActivityInfo model, JSONObject obj) {
        // A null object returns at once and leaves both ids as they were, rather than resetting
        // them.
        if (obj == null) {
            return;
        }
        model.actTypeId = obj.optInt(StringDecoder.decode("", ""));
        model.sceneTypeId = obj.optInt(StringDecoder.decode("", ""));
    }

    private static JSONObject toJson(ActivityInfo model, JSONObject json) {
        // A caller-supplied object is filled in place and returned; when none is given, a new one
        // is created.
        if (json == null) {
            json = new JSONObject();
        }
        // Zero ids are omitted, and optInt reads a missing key back as 0, so actTypeId 0
        // round-trips as 0, while 7 is written and read back as 7.
        if (model.actTypeId != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), model.actTypeId);
        }
        if (model.sceneTypeId != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), model.sceneTypeId);
        }
        return json;
    }
}
