/*
 * Maps StatusInfo to and from a JSONObject: two ints, two nested models and a list of
 * RequestItemInfo. Nested models and list items parse themselves through their own parseJson, and
 * on output go through JsonUtils.putModel and putValue. The public methods cast and delegate.
 */
package com.kwad.sdk.core.json.adapter;

import com.kwad.sdk.core.JsonConverter;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.request.model.RequestItemInfo;
import com.kwad.sdk.core.request.model.StatusInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StringDecoder;

/**
 * JsonConverter for StatusInfo
 */
public final class StatusInfoConverter implements JsonConverter {
    private static void readFields(StatusInfo instance, JSONObject json) {
        if (json == null) {
            return;
        }
        instance.code = json.optInt(StringDecoder.decode("", ""));
        instance.type = json.optInt(StringDecoder.decode("", ""));
        // Both nested models are always replaced by new instances, even when their key is absent,
        // in which case optJSONObject hands them null.
        instance.splashAdInfo = new StatusInfo.SplashAdInfo();
        instance.splashAdInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        instance.nativeAdRequestInfo = new StatusInfo.NativeAdRequestInfo();
        instance.nativeAdRequestInfo.parseJson(json.optJSONObject(StringDecoder.decode("", "")));
        // The list is rebuilt from scratch, so missing or non-array data leaves it empty, and each
        // array element adds one item whether or not it is an object.
        instance.requestInfos = new ArrayList<RequestItemInfo>();
        JSONArray array_requestInfos = json.optJSONArray(StringDecoder.decode("", ""));
        if (array_requestInfos != null) {
            for (int i = 0; i < array_requestInfos.length(); i++) {
                RequestItemInfo item = new RequestItemInfo();
                item.parseJson(array_requestInfos.optJSONObject(i));
                instance.requestInfos.add(item);
            }
        }
    }

    private static JSONObject writeFields(StatusInfo instance, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // code and type are skipped when 0; the nested models and the list are written with no
        // check.
        if (instance.code != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), instance.code);
        }
        if (instance.type != 0) {
            JsonUtils.putValue(json, StringDecoder.decode("", ""), instance.type);
        }
        JsonUtils.putModel(json, StringDecoder.decode("", ""), instance.splashAdInfo);
        JsonUtils.putModel(json, StringDecoder.decode("", ""), instance.nativeAdRequestInfo);
        JsonUtils.putValue(json, StringDecoder.decode("", ""), instance.requestInfos);
        return json;
    }

    @Override
    public final void parseJson(JsonModel instance, JSONObject json) {
        readFields((StatusInfo) instance, json);
    }

    @Override
    public final JSONObject toJson(JsonModel instance, JSONObject json) {
        return writeFields((StatusInfo) instance, json);
    }
}
